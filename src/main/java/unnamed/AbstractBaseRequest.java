/*
 * Abstract Request base that calls the binder-stub parent with null and fixes DEFAULT_MODE at 0.
 */
package unnamed;

/**
 * Request abstract implementation
 * */
public abstract class AbstractBaseRequest extends BinderStub implements Request{
	
    public final static int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
	
	/**
	 * Default request constructor
	 * */
	protected AbstractBaseRequest(){
		super(null);
	}
}
