/*
 * Rewrites each outgoing request's User-Agent to OkHttp's default agent plus an app tag, device
 * model and software version. It then logs the request line, header and body, and after the call
 * the response code, elapsed time and body, through android Log under the NetLog tag. intercept
 * drives the whole flow, and bodyEncoded only decides whether the request body is printed. The
 * response goes back to the caller unchanged because its body is logged from a buffered copy.
 */
package crm.guss.com.netcenter.Log;

import android.util.Log;

import crm.guss.com.netcenter.Utils.DeviceUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Version;

import okio.Buffer;
import okio.BufferedSource;

public class MyHttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public interface Logger {
        void log(String message);
        /**
         * DEFAULT ignores every message, so with the public constructor only the Log.e calls
         * produce output.
         */
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
            }
        };
    }

    private final Logger logger;

    /**
     * Creates a new HTTP method tracing interceptor with the {@linkplain Logger#DEFAULT default}
     * logger.
     */
    public MyHttpLoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    /**
     * Creates a new HTTP method tracing interceptor that reports to {@code logger}.
     */
    private MyHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //获取系统的useragent
        String userAgent= Version.userAgent();
        //自定义的头部
        StringBuilder append =new StringBuilder().append ("android zs_gss_crm ");
        append.append(DeviceUtils.getDeviceModel());
        append.append(" ");
        append.append(DeviceUtils.getDeviceSoftwareVersion());
        String deviceFullInfo=append.toString();

        //保存自定义的Header的信息到新的Header中
        userAgent=userAgent+" "+deviceFullInfo;
        // header() replaces any User-Agent already present instead of adding a second one.
        Request.Builder builder = request.newBuilder().header("User-Agent",userAgent);

        // The rebuilt request must be the one passed to proceed, or the new User-Agent would not
        // be sent.
        request=builder.build();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        // An application interceptor has no connection, so the log then shows HTTP/1.1 as the
        // protocol.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        Log.e("NetLog","请求url--> " + request.method() + ' ' + request.url() + ' ' + protocol);
        Log.e("NetLog","User-Agent：" + request.header("User-Agent"));
        if (!hasRequestBody) {
            Log.e("NetLog","no requestBody");
        } else if (bodyEncoded(request.headers())) {
            Log.e("NetLog","--> END " + request.method() + " (encoded body omitted)");
        } else {
            Buffer buffer = new Buffer();
            // Writing into a separate Buffer gives a readable copy for the log.
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // charset(UTF8) returns UTF-8 when the content type carries no charset parameter.
                charset = contentType.charset(UTF8);
            }
            Log.e("NetLog","请求参数:  " + buffer.readString(charset));
            Log.e("NetLog","--> 请求体大小 " + request.method()+ " (" + requestBody.contentLength() + "-byte body)");
        }

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // contentLength is -1 when unknown; the check at the end only skips a length of exactly 0,
        // so bodies of unknown length are still logged.
        long contentLength = responseBody.contentLength();

        Log.e("NetLog","请求返回code<-- " + response.code() + ' ' + response.message());
        Log.e("NetLog","请求耗费时间:  " + tookMs + "ms");

        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE pulls the whole body into memory so it can be printed before
        // the caller reads it.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                logger.log("Couldn't decode the response body; charset is likely malformed.");
                // With an unreadable charset the body is not logged, and the response returns as
                // is.
                return response;
            }
        }

        if (contentLength != 0) {
            // Reading from a clone leaves the source buffer intact, so the caller can still
            // consume the full body.
            Log.e("NetLog","请求返回内容<--  " + buffer.clone().readString(charset));
        }

        return response;
    }

    /**
     * Returns true if the headers declare a content encoding other than identity.
     */
    private boolean bodyEncoded(Headers headers) {
        // Only an encoding other than identity, such as gzip, makes the body count as encoded.
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

}
