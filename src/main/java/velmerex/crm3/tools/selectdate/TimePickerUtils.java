package velmerex.crm3.tools.selectdate;

/**
 * 时间选择器(GenerateDeliveryNoteActivity 只声明了字段, 选择直接用 TimePickerView)
 */
public class TimePickerUtils {
}
