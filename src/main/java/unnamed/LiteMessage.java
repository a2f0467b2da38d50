/*
 * Message class with one shared default instance registered when the class initializes;
 * dynamicMethod answers numbered requests with a flag, schema info, new instances, builders or
 * that default.
 */
package unnamed;

public final class LiteMessage extends LiteMessageBase {
	private static final LiteMessage DEFAULT_INSTANCE;
	private int bitField;
	private int status = 0;
	private Object value;
	private long valueLong;
	
	static {
		LiteMessage instance = new LiteMessage();
		DEFAULT_INSTANCE = instance;
		LiteMessageBase.registerDefaultInstance(
				LiteMessage.class
				, instance);
	}
	
	@Override
	public final Object dynamicMethod(int i, LiteMessageBase other) {
		// The code is shifted down by one, so 1 returns byte 1, 2 null, 3 schema info, 4 a new
		// message, 5 a builder, 6 the default; others return null.
		switch(i - 1) {
			case 0: {
				return (byte) 1;
			}
			case 1: {
				return null;
			}
			case 2: {
				Object[] objArr = {"", "", "", ""};
				LiteMessage defaultInstance = DEFAULT_INSTANCE;
				return new MessageSchemaInfo(defaultInstance, "", objArr);
			}
			case 3: {
				return new LiteMessage();
			}
			case 4: {
				return new LiteBuilder(DEFAULT_INSTANCE);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			default: {
				return null;
			}
		}
	}
}
