/*
 * Generic envelope holding a status code, a status message and one payload of type T. Because of
 * erasure, a deserializer needs the full parameterized type to build T.
 */
package crm.guss.com.netcenter.Bean;

public class ResultsData<T> {

    private String statusCode;
    private String statusStr;
    private T data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public T getData() {
        return data;
    }
}
