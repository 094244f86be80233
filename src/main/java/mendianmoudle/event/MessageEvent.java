/*
 * Wraps one fixed text message so it can be posted and received as an event.
 */
package mendianmoudle.event;

/**
 * EventBus 文本消息(筛选条件等以 JSON 或 "::" 分隔的文本传递)
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
