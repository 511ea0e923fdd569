/*
 * Receiver for AssetFileLoader results and compressed-asset notices.
 */
package asset.loader;

public interface LoadCallback {

    void onResult(int code, Object resultValue);
    void onCompressedAsset();
}
