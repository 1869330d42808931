package com.zenlanor.cyframeandroid.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zenlanor.strategy.cf.R;

import java.util.concurrent.ExecutionException;

/**
 * 该类是AsyncTask的再聚装,并使用ProgressDialog提示信息
 */
public abstract class AsyncLoader<Params, Progress, Result> {

	protected volatile MyAsyncTask mLoadTask;
	protected volatile ProgressDialog mDialog;
	protected String mMessage;
	protected Context mActivity;
	/** Dialog是否可取消 */
	protected boolean mCancelable = true;
	/**
	 * When false, no dialog is shown before the run.
	 */
	protected boolean needPd = true;

	/**
	 * 构造函数,采用该构造函数时,使用默认的提示信息
	 * 
	 * @param activity
	 *            调用本类的Activity
	 */
	public AsyncLoader(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            调用本类的Activity
	 * @param messageId
	 *            Dialog中显示的字符串ID
	 */
	public AsyncLoader(Activity activity, int messageId) {
		mActivity = activity;
		mMessage = mActivity.getString(messageId);
	}

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            调用本类的Activity
	 * @param messageId
	 *            Dialog中显示的字符串ID
	 * @param cancelable
	 *            是否可取消
	 */
	public AsyncLoader(Activity activity, int messageId, boolean cancelable) {
		mActivity = activity;
		mCancelable = cancelable;
		mMessage = mActivity.getString(messageId);
	}

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            调用本类的Activity
	 * @param message
	 *            Dialog中显示的字符串
	 */
	public AsyncLoader(Activity activity, String message) {
		mActivity = activity;
		mMessage = message;
	}

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            调用本类的Activity
	 * @param cancelable
	 *            是否可取消
	 */
	public AsyncLoader(Context activity, boolean cancelable) {
		mActivity = activity;
		mCancelable = cancelable;
	}

	/**
	 * Argument order sets this apart from the (Context, boolean) constructor, whose flag means
	 * cancelable.
	 */
	public AsyncLoader(boolean needProgressDialog, Context activity) {
		mActivity = activity;
		needPd = needProgressDialog;
	}

	/**
	 * 该方法用来将耗时工作放入子线程中运行,替代doInBackground执行耗时工作
	 * 
	 * @param params
	 *            运行需要的参数
	 * @return 返回执行后的结果
	 */
	protected abstract Result doInBackground(Params... params);

	/**
	 * Runs on the UI thread before {@link #doInBackground}.
	 * 
	 * @see #onPostExecute
	 * @see #doInBackground
	 */
	protected void onPreExecute() {
	}

	/**
	 * <p>
	 * Runs on the UI thread after {@link #doInBackground}. The specified
	 * result is the value returned by {@link #doInBackground}.
	 * </p>
	 * 
	 * <p>
	 * This method won't be invoked if the task was cancelled.
	 * </p>
	 * 
	 * @param result
	 *            The result of the operation computed by
	 *            {@link #doInBackground}.
	 * 
	 * @see #onPreExecute
	 * @see #doInBackground
	 * @see #onCancelled()
	 */
	protected void onPostExecute(Result result) {

	}

	/**
	 * <p>
	 * Invoked by {@link #cancel(boolean)} after the running task has been
	 * asked to cancel.
	 * </p>
	 * 
	 * @see #cancel(boolean)
	 * @see #isCancelled()
	 */
	protected void onCancelled() {
	}

	/**
	 * <p>
	 * Runs on the UI thread after {@link #publishProgress} is invoked. The
	 * specified values are the values passed to {@link #publishProgress}.
	 * </p>
	 * 
	 * <p>
	 * If the value of values[0] is instanceof Integer,the mDialog progress
	 * will be set to it
	 * </p>
	 * 
	 * @param values
	 *            The values indicating progress.
	 * 
	 * @see #publishProgress
	 * @see #doInBackground
	 */
	protected void onProgressUpdate(Progress... values) {
	}

	/**
	 * 该自定义类主要用来将原始AsyncTask类中不需要的函数进行了重写
	 * 
	 */
	protected class MyAsyncTask extends AsyncTask<Params, Progress, Result> {
		@Override
		protected void onPreExecute() {
			AsyncLoader.this.onPreExecute();
			if (needPd) {
				try {
					getProgressDialog().show();
				} catch (Exception e) {
					e.getMessage();
				}
			}
		}

		@Override
		protected Result doInBackground(Params... params) {
			// Any exception from the subclass's doInBackground is swallowed here, so onPostExecute
			// then receives null. A null result can come from a real null or from a thrown
			// exception.
			Result result = null;
			try {
				result = AsyncLoader.this.doInBackground(params);
			} catch (Exception e) {
				e.getMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			try {
				// The dialog (also one that progress showed) is dismissed before the subclass
				// callback runs. mLoadTask is cleared even if that callback throws.
				AsyncLoader.this.dismissDialog();
				AsyncLoader.this.onPostExecute(result);
			} catch (Exception e) {
				e.getMessage();
			} finally {
				synchronized (this) {
					mLoadTask = null;
				}
			}
		}

		@Override
		protected void onCancelled() {
			try {
				AsyncLoader.this.dismissDialog();
				synchronized (this) {
					mLoadTask = null;
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		protected void onProgressUpdate(Progress... values) {
			// Only an Integer first value drives the dialog; other progress types are just
			// forwarded. getProgressDialog creates and shows a dialog if none exists, even when
			// needPd is false; the end of the run dismisses it.
			if ((null != values) && (values.length > 0) && values[0] instanceof Integer) {
				ProgressDialog dialog = getProgressDialog();
				// The cast unboxes, so this compares values, not Integer identity.
				if ((Integer) values[0] != dialog.getProgress()) {
					dialog.setProgress((Integer) values[0]);
				}
			}
			AsyncLoader.this.onProgressUpdate(values);
		}

		/**
		 * <p>
		 * Forwards the values to the publishProgress of AsyncTask, which
		 * triggers {@link #onProgressUpdate} on the UI thread.
		 * </p>
		 * 
		 * @param values
		 *            The values indicating progress.
		 * 
		 * @see #doInBackground
		 * @see AsyncLoader#onProgressUpdate
		 */
		protected void doPublishProgress(Progress... values) {
			super.publishProgress(values);
		}
	}

	/**
	 * 使AsycLoader执行
	 * 
	 * @param params
	 *            启动耗时工作的参数
	 */
	public final synchronized void execute(Params... params) {
		// A call made while mLoadTask is set is ignored. That includes a call from inside
		// onPostExecute, because the field is cleared only after that callback returns. Each run
		// gets a new MyAsyncTask because an AsyncTask instance can be executed only once.
		if (mLoadTask == null) {
			mLoadTask = new MyAsyncTask();
			try {
				mLoadTask.execute(params);
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	/**
	 * Attempts to cancel execution of this task. This attempt will fail if the
	 * task has already completed, already been cancelled, or could not be
	 * cancelled for some other reason. If successful, and this task has not
	 * started when <tt>cancel</tt> is called, this task should never run. If
	 * the task has already started, then the <tt>mayInterruptIfRunning</tt>
	 * parameter determines whether the thread executing this task should be
	 * interrupted in an attempt to stop the task.
	 * 
	 * @param mayInterruptIfRunning
	 *            <tt>true</tt> if the thread executing this task should be
	 *            interrupted; otherwise, in-progress tasks are allowed to
	 *            complete.
	 */
	public final synchronized void cancel(boolean mayInterruptIfRunning) {
		AsyncTask<?, ?, ?> task = mLoadTask;
		if (task != null) {
			// The loader's onCancelled runs here at once on the calling thread, whether or not the
			// cancel took effect. mLoadTask is cleared later, by MyAsyncTask.onCancelled.
			task.cancel(mayInterruptIfRunning);
			onCancelled();
		}
	}

	/**
	 * Waits if necessary for the computation to complete, and then retrieves
	 * its result.
	 * 
	 * @return The computed result, or null if no task is running.
	 * 
	 * @throws java.util.concurrent.CancellationException
	 *             If the computation was cancelled.
	 * @throws java.util.concurrent.ExecutionException
	 *             If the computation threw an exception.
	 * @throws InterruptedException
	 *             If the current thread was interrupted while waiting.
	 */
	public final synchronized Result get() throws InterruptedException, ExecutionException {
		// Blocks while holding this loader's lock, so execute, cancel and isCancelled on other
		// threads wait until the result is ready.
		if (mLoadTask != null) {
			return mLoadTask.get();
		}
		return null;
	}

	/**
	 * Returns <tt>true</tt> if this task was cancelled before it completed
	 * normally, or if no task is running.
	 * 
	 * @return <tt>true</tt> if task was cancelled before it completed.
	 * 
	 * @see #cancel(boolean)
	 */
	public final synchronized boolean isCancelled() {
		AsyncTask<?, ?, ?> task = mLoadTask;
		// Having no task counts as cancelled. So this returns true before the first execute, and
		// also after a run has finished normally, since both callbacks clear mLoadTask.
		return task != null ? task.isCancelled() : true;
	}

	/**
	 * 创建一个ProgressDialog,并将其返回.
	 * 
	 * @return ProgressDialog的实例
	 */
	public ProgressDialog getProgressDialog() {
		// Built once per run and shown on creation. With no message given, the R.string.loading
		// text is used.
		if (mDialog == null) {
			if (mMessage == null) {
				mMessage = mActivity.getString(R.string.loading);
			}
			mDialog = new ProgressDialog(mActivity);
			mDialog.setTitle(null);
			mDialog.setMessage(mMessage);
			mDialog.setIndeterminate(true);
			mDialog.setCancelable(mCancelable);
			mDialog.show();
		}
		return mDialog;
	}

	/**
	 * 关闭Dialog
	 */
	protected void dismissDialog() {
		ProgressDialog dialog = mDialog;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so the next run builds a new dialog.
		mDialog = null;
	}

	/**
	 * This method can be invoked from {@link #doInBackground} to publish
	 * updates on the UI thread while the background computation is still
	 * running. Each call to this method will trigger the execution of
	 * {@link #onProgressUpdate} on the UI thread.
	 * 
	 * {@link #onProgressUpdate} will not be called if the task has been
	 * canceled.
	 * 
	 * @param values
	 *            The progress values to update the UI with.
	 * 
	 * @see #onProgressUpdate
	 * @see #doInBackground
	 */
	protected final void publishProgress(Progress... values) {
		// Does nothing when no task is outstanding.
		MyAsyncTask task = mLoadTask;
		if (task != null) {
			task.doPublishProgress(values);
		}
	}
}
