/*
 * Holds shared boxed constants and isNumeric, a hand-written scanner that decides whether text
 * reads as a number literal: an optional leading minus, then either a 0x hex body or decimal
 * digits with at most one dot, an optional exponent with an optional sign, and an optional d, f or
 * l suffix.
 */
package app.numeric;

import com.quanotix.invest.util.AppHelper;

public class NumberUtils {
	/**
	 * These are built with constructors, so they are objects distinct from the cached ones
	 * Long.valueOf returns; compare them with equals. The Byte constants are autoboxed and so are
	 * the cached instances.
	 */
	public static final Long LONG_ZERO = new Long(0);
	public static final Long LONG_ONE = new Long(1);
	public static final Long LONG_MINUS_ONE = new Long(-1);

	public static final Integer INTEGER_ZERO = new Integer(0);
	public static final Integer INTEGER_ONE = new Integer(1);
	public static final Integer INTEGER_MINUS_ONE = new Integer(-1);

	public static final Short SHORT_ZERO = new Short((short) 0);
	public static final Short SHORT_ONE = new Short((short) 1);
	public static final Short SHORT_MINUS_ONE = new Short((short) -1);

	public static final Byte BYTE_ZERO = (byte) 0;
	public static final Byte BYTE_ONE = (byte) 1;
	public static final Byte BYTE_MINUS_ONE = (byte) -1;

	public static final Double DOUBLE_ZERO = new Double(0);
	public static final Double DOUBLE_ONE = new Double(1);
	public static final Double DOUBLE_MINUS_ONE = new Double(-1);

	public static final Float FLOAT_ZERO = new Float(0);
	public static final Float FLOAT_ONE = new Float(1);
	public static final Float FLOAT_MINUS_ONE = new Float(-1);

	 public static boolean isNumeric(String str) {
		    boolean hasDot=false;
		    boolean hasDigit=false;
		    boolean hasExp=false;
		    boolean hasEP=false;// a sign may follow 'e' or 'E'

		    if (AppHelper.isEmpty(str)) {
				return false;
			}

		    char[] ss=str.toCharArray();
		    int len=ss.length;

			// skip a leading minus sign
			int i = (ss[0] == '-' ? 1 : 0);
			// look for hex prefix
			if (len > i + 1 && (ss[i] == '0') && (ss[i + 1] == 'x')) {
				// Only a lowercase x counts as the hex prefix, so "0X1" goes to the decimal scan
				// and fails on the X.
				i += 2;

				// if we had a hex prefix, we must see at least one following
				// hex digit
				if (i == len)
					return false;

				// hex pattern check
				while (i < ss.length)
					if ((((ss[i] >= '0') && (ss[i] <= '9'))
							|| ((ss[i] >= 'a') && (ss[i] <= 'f')) || ((ss[i] >= 'A') && (ss[i] <= 'F'))))
						i++;
					else
						return false;
				return true;
			}

		    // The loop checks every character except the last, which the block below judges on its
		    // own, so a suffix or a trailing dot is allowed only in that last place.
		    for(;i<len-1||(i<len&&hasEP&&!hasDigit);i++){
		    	if(ss[i]>='0'&&ss[i]<='9'){
		    		hasDigit=true;
		    		hasEP=false;
		    		continue;
		    	}
		    	if(ss[i]=='.'){
		    		if(hasDot||hasExp) return false;
		    		hasDot=true;
		    		continue;
		    	}
		    	if(ss[i]=='e'||ss[i]=='E'){
		    		// there must be digits before 'e'
		    		if(hasExp||!hasDigit) return false;
		    		hasEP=true;
		    		hasExp=true;
		    		continue;
		    	}
		    	// A sign counts only right after e, and it clears hasDigit so a digit must still
		    	// follow: "1e+5" passes, while in "1e+" the + is left as the last character and is
		    	// refused.
		    	if((ss[i]=='+'||ss[i]=='-')&&hasEP){
		    		hasDigit=false;
		    		hasEP=false;
		    		continue;
		    	}
		    	return false;
		    }
		    if(i<ss.length){
		    	if(ss[i]>='0'&&ss[i]<='9') return true;
		    	if(ss[i]=='e'||ss[i]=='E') return false;
		    	if(ss[i]=='.'){
		    		if(hasDot||hasExp) return false;
		    		// A trailing dot needs a digit before it: "5." passes and "." fails.
		    		return hasDigit?true:false;
		    	}
		    	// For example "2.5f" passes, while "1e5L" fails because L is refused once an
		    	// exponent has been seen.
		    	if(!hasEP&&(ss[i]=='d'||ss[i]=='D'||ss[i]=='f'||ss[i]=='F'))
		    		return hasDigit?true:false;
		    	if(ss[i]=='l'||ss[i]=='L')
		    		return hasDigit&&!hasExp?true:false;
		    	return false;

		    }
		    if(hasEP) return false;
		    return hasDigit?true:false;
		}

}
