/*
 * Tags where delivered data came from, each with a lowercase label.
 */
package app.network2;

public enum DataSource {
  Network("network"),
  Local("local"),
  ETag("etag"),
  Cache("cache");

  public final String label;

  DataSource(String label){
  this.label=label;
  }
}
