package velmerex.crm3.bean;

public class SaveCommunicateBean {
}
