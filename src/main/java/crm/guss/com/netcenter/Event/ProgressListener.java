/*
 * Callback reporting bytes transferred so far, total length and completion.
 */
package crm.guss.com.netcenter.Event;

/**
 * 上传进度接口
 */

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}
