/*
 * Holds a code and a message as Strings, stored and returned unchanged by their setters and
 * getters.
 */
package crm.guss.com.netcenter.Bean;

public class ResultsError {
    private String Code;
    private String Msg;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
