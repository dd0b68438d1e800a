/*
 * Pairs a type label with a selected flag; the only constructor takes both, so every instance
 * starts with an explicit choice, and toString prints both values.
 */
package crm.guss.com.crm.Bean;

public class PopBean {

    private String type;

    private boolean isSlected;

    public PopBean(String type, boolean isSlected) {
        this.type = type;
        this.isSlected = isSlected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSlected() {
        return isSlected;
    }

    public void setSlected(boolean slected) {
        isSlected = slected;
    }

    @Override
    public String toString() {
        return "PopBean{" +
                "type='" + type + '\'' +
                ", isSlected=" + isSlected +
                '}';
    }
}
