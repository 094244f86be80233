package velmerex.crm3.tools.selectdate;

public class TimePickerUtils {
}
