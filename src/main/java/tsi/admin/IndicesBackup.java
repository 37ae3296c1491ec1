/*
 * Callback contract around an index rebuild: before it, after success, after failure, plus a
 * restore check; NO_OP implements every hook as an empty method.
 */
package tsi.admin;

public interface IndicesBackup {

    IndicesBackup NO_OP = new IndicesBackup() {

	@Override
	public final void onBeforeRebuild() { }

	@Override
	public final void onAfterRebuildSuccess() { }

	@Override
	public final void onAfterRebuildFailure() { }

	@Override
	public final void restoreIfNecessary() { }

    };

    void onBeforeRebuild();

    void onAfterRebuildSuccess();

    void onAfterRebuildFailure();

    void restoreIfNecessary();
}
