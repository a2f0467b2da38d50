/*
 * Runs a load as a one-argument suspend block. invoke builds a fresh instance bound to the given
 * continuation and runs invokeSuspend at once. invokeSuspend rethrows a failed result and
 * otherwise passes the listener, wrapped in a new qk1, to the loader.
 */
package unnamed;

public final class SuspendLoadLambda extends SuspendBlock implements SingleArgFunction {

	public final ads_mobile_sdk.px2 loader;
	public final AdEventListener listener;

	public SuspendLoadLambda(ads_mobile_sdk.px2 loader, AdEventListener listener, ContinuationRef continuation) {
		super(1, continuation);
		this.loader = loader;
		this.listener = listener;
	}

	@Override
	public final Object invoke(Object obj) {
		ContinuationRef continuation = (ContinuationRef) obj;
		SuspendLoadLambda lambda = new SuspendLoadLambda(loader, listener, continuation);
		UnitValue unit = UnitValue.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultChecks.throwIfFailure(result);
		ads_mobile_sdk.qk1 loadCallback = new ads_mobile_sdk.qk1(listener);
		loader.a(loadCallback);
		return UnitValue.INSTANCE;
	}
}
