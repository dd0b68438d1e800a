/*
 * Lazily created singleton passed to EasyPhotos as its ImageEngine; the private constructor makes
 * getInstance the only way to obtain it.
 */
package crm.guss.com.crm.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 传给 EasyPhotos 的图片加载引擎(单例)
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
