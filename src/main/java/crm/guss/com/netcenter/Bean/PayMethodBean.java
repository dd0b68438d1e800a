/*
 * Describes one payment method by an int channel, a type and a description. Unlike most beans here
 * it has setters, so code can build or edit instances directly.
 */
package crm.guss.com.netcenter.Bean;

public class PayMethodBean {

    private int channel;
    private String type;
    private String desc;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
