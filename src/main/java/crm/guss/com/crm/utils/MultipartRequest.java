/*
 * Volley POST that builds a multipart/form-data body in memory. The body has one part per text
 * parameter, then one part per file under the shared field name mFilePartName, then a closing
 * boundary. The response bytes are decoded to a String with the charset from the headers and
 * handed to the success listener.
 */
package crm.guss.com.crm.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * Volley 的 multipart/form-data 请求：文本参数 + 同名的多个文件，返回字符串
 */
public class MultipartRequest extends Request<String> {
    /**
     * Set once when the class loads, so every request in the process uses the same boundary
     * string, and the Content-Type header and the body agree.
     */
    private static final String BOUNDARY = "----CrmFormBoundary" + System.currentTimeMillis();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Response.Listener<String> mListener;
    private final String mFilePartName;
    private final List<File> mFiles;
    private final Map<String, String> mParams;

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String filePartName, List<File> files, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFilePartName = filePartName;
        mFiles = files;
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Each text part is the boundary line, a Content-Disposition header, a blank line and
            // then the value; a null value is written as the text "null".
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                write(out, "--" + BOUNDARY + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                write(out, entry.getValue() + "\r\n");
            }
            for (File file : mFiles) {
                write(out, "--" + BOUNDARY + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + mFilePartName + "\"; filename=\"" + file.getName() + "\"\r\n");
                write(out, "Content-Type: application/octet-stream\r\n\r\n");
                // The whole file is copied into the in-memory buffer, so the body size grows with
                // the total size of the files.
                FileInputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                // This CRLF ends the file data before the next boundary line.
                write(out, "\r\n");
            }
            // The trailing "--" after the boundary marks the end of the multipart body.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so I/O errors while reading a file are
            // wrapped in it.
            throw new AuthFailureError(e.getMessage());
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(UTF8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Uses the charset named in the response Content-Type, falling back to UTF-8.
        String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
