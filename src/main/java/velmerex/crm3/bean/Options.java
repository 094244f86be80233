package velmerex.crm3.bean;

/**
 * 选项 (/sfapi/Options/GetListByType 的 list 项, 如 ClmType)
 */
public class Options {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
