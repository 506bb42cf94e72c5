package ca.gc.aafc.seqdb.interfaces;

import java.util.Properties;

/**
 * Generate embedded links based on the tags
 */
public interface DatabaseURLGenerator {
  /**
   * Both build output for a tag type from its properties.
   */
  String toURL(String type, Properties props);
  String toLink(String type, Properties props);

}
