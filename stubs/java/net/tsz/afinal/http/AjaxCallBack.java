// Stand-in for the afinal library's AjaxCallBack: the callbacks FinalHttp calls on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** Called before the request is sent. */
	public void onStart() {
	}

	/** count is the whole body length (-1 when unknown), current the bytes read so far. */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status for a non-2xx answer, 0 when no answer came. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
