/*
 * Same envelope as ResultsData, but the payload is a List of T, which stays null rather than empty
 * if never filled.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class ResultsList<T> {

    private String statusCode;
    private String statusStr;
    private List<T> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public List<T> getData() {
        return data;
    }
}
