package mendianmoudle.event;

/**
 * EventBus 消息：筛选条件等以字符串（多为 Gson JSON）传给订阅者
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
