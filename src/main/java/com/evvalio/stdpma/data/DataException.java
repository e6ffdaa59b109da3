package com.evvalio.stdpma.data;

public class DataException
			extends Exception {

  /**
   * Constructor for the DataException object
   */
  public DataException(String message) {
    // Only a message is carried, with no cause.
    super(message);
  }
}
