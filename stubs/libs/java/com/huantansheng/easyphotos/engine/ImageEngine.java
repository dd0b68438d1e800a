// Stand-in for EasyPhotos' ImageEngine: the type of the image loader the screens pass (crm...utils.GlideEngine).
// The stand-in shows no album of its own, so it loads nothing through it.
package com.huantansheng.easyphotos.engine;

/**
 * The library's interface declares the image-loading methods its album calls; this one declares
 * none.
 */
public interface ImageEngine {
}
