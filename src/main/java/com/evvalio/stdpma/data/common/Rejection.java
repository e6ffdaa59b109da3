package com.evvalio.stdpma.data.common;

import java.io.Serializable;

/**
 * Describes the problem with the processed record or file.
 * A file can contain many records, each will have a <i>rejection or a reference-/plastic number.</i>
 * <i>Creation dates vary.</i>  
 * <br><b>Idea:</b> Allows for en exception handling system to map the receipient 
 * for rejections and to process stored rejections.
 * 
 *
 */
public class Rejection implements Serializable {
  /**
   * Error code
   */
  public int errorcode;
  /**
   * description
   */
  public String description;
  /**
   * Date and time of rejection
   */
  public long datetime;
}
