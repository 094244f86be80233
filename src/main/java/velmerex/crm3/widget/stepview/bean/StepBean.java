/*
 * Serializable, so a list of steps can travel in an Intent or Bundle extra; state defaults to 0
 * when it is never set.
 */
package velmerex.crm3.widget.stepview.bean;

import java.io.Serializable;

/**
 * 步骤 (名称与状态: 1 完成, 0 进行中, -1 未开始)
 */
public class StepBean implements Serializable {
    private String name;
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
