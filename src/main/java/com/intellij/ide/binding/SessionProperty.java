package com.intellij.ide.binding;

/**
 * The keys of a licence handler's values in its model, and the values they hold: a result, an error, or
 * an update still running.
 */
public final class SessionProperty {
  public static final BannerCloseHandler<Object> APP_INFO = new BannerCloseHandler<>("appInfo");
  public static final BannerCloseHandler<Object> TIMEOUT = new BannerCloseHandler<>("timeout");
  public static final BannerCloseHandler<Object> ENABLED = new BannerCloseHandler<>("enabled");
  public static final BannerCloseHandler<Object> UPDATE_STARTED = new BannerCloseHandler<>("updateStarted");
  public static final BannerCloseHandler<Object> RESULT = new BannerCloseHandler<>("result");
  public static final BannerCloseHandler<Object> ERROR = new BannerCloseHandler<>("error");

  private SessionProperty() {
  }

  public record Value(Object result, Throwable error, boolean pending) {
  }

  public static Value of(Object result) {
    return new Value(result, null, false);
  }

  public static Value ofResult(Object result) {
    return of(result);
  }

  public static Value ofError(long key, Throwable error) {
    return new Value(null, error, false);
  }

  public static Value pending() {
    return new Value(null, null, true);
  }
}
