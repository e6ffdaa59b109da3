package com.evvalio.stdpma.data.common;

import java.io.Serializable;

/**
 * Describes the file-level error, if any.
 * 
 *
 */
public class FileRejection implements Serializable {
	/**
	 * Name of the file under which this rejection applies
	 */
	public String filename;
	/**
	 * Describes the file-level error, if any
	 */
	public Rejection rejection;
}
