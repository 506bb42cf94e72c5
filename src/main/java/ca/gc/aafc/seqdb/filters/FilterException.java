package ca.gc.aafc.seqdb.filters;

/**
 * Filter Exception class bubbles up all the issues with Filters and wraps them into this.
 *
 */
public class FilterException extends Throwable {

	private static final long serialVersionUID = -6365123727443231872L;

	/**
	 * Constructor
	 * @param e - throwable object
	 */
	public FilterException(Throwable e) {
		// Keeps the original throwable as the cause, so its stack trace is preserved.
		super(e);
	}


}
