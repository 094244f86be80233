package velmerex.crm3.tools;

public class StepViewUtils {
}
