/*
 * One named value plus its encoding, used in personalisation, production and fulfilment data
 * arrays.
 */
package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

public class NameValuePair implements Serializable {
  public String name;
  public String value;
  public String encoding;
  
  /**
   * Assigns the three arguments unchanged; nulls are kept.
   */
  public NameValuePair(String n, String v, String e) {
      this.name = n;
      this.value = v;
      this.encoding = e;
  }
}
