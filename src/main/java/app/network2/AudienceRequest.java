/*
 * Describes one audience request (URL, method code, optional context and init object, update type
 * and a previously cached entry) for subclasses that supply the JSON condition body and extra
 * headers, which CacheJsonRequest then sends. Static helpers evaluate numeric and string audience
 * filters against a value. They return true or false, or null when the filter cannot be evaluated,
 * and applyNegation flips a non-null outcome. The helpers keep no state and can be called on their
 * own.
 */
package app.network2;

import android.content.Context;

import com.appsamurai.peltedor.PeltedorInit;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.r1_2;

import app.json2.JsonPayload;

import app.display.ColorUtils;
import app.factories.InternalData;
import app.factories.UpdateType;

import analytics.EventLogger;
import analytics.NumberFormats;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceRequest {
  public Object context;
  public Object peltedorInit;
  public final int type;
  public final String url;
  /**
   * Held as Object but read back as UpdateType and copied into each RequestEvent.
   */
  public Object requestType;
  /**
   * Entry the request was built with; DataUpdateCoroutine reads this field, not getCacheEntry(),
   * to supply the body when the server answers 304.
   */
  public Object cacheEntry;

  public AudienceRequest(
    String url,
    int type
  ) {
    this.url=url;
    this.type=type;
  }//AudienceRequest
  public AudienceRequest(
    final Context context,
    PeltedorInit st_init,
    String url,
    UpdateType requestType,
    InternalData cacheEntry
  ) {
    fp.a_2.u(context,"context");
    fp.a_2.u(st_init,"peltedorInit");

    this.context=context;
    this.peltedorInit=st_init;

    // The full constructor always uses method code 1; RequestHandler passes type on as the method
    // of the CacheJsonRequest.
    this.type=1;
    this.url=url;
    this.requestType=requestType;
    this.cacheEntry=cacheEntry;
  }
  /**
   * Returning null here makes RequestHandler go to the network; a non-null entry is delivered
   * straight from cache without any request.
   */
  public InternalData getCacheEntry() {return null;}
  abstract public JsonPayload getCondition();
  abstract public Map<String,String> getHeaders();
  public String getPath() {return null;}

  /**
   * Compares number with the operand or bounds under the chosen operator; null means the filter is
   * unusable or its operands are not numeric, so the caller cannot decide.
   */
  public static Boolean evaluateNumberFilter(
    BigDecimal number,
    n1_2 filter,
    double epsilon
  ) {
    ColorUtils.checkNotNull(filter);
    if (!filter.w())
    return null;

    // Operator code 1 is rejected outright; between (5) needs both bounds present, and every other
    // operator needs a single operand.
    boolean supported = filter.B()!= 1;
    if (!supported)
    return null;
    if (filter.B()!= 5) {if (!filter.x())return null;}
    else if (!filter.A()||!filter.z())
    return null;

    int operator = filter.B();
    Boolean result = null;
    // Try to parse all of the numbers we're going to need
    BigDecimal value = null;
    BigDecimal lower = null; BigDecimal upper=null;
    // Operands are checked with isNumeric before parsing, and a parse failure still returns null
    // rather than throwing.
    if(filter.B()==5){
    if(!NumberFormats.isNumeric(filter.u())||
    !NumberFormats.isNumeric(filter.t()))return null;
    try {
    lower=new BigDecimal(filter.u());
    upper=new BigDecimal(filter.t());
    } catch (NumberFormatException e) {
    return null; }
    }else{
    if(!NumberFormats.isNumeric(filter.s()))return null;
    try {
    value=new BigDecimal(filter.s());
    } catch (NumberFormatException e) {
    return null; }
    }

    if(operator==5){
    if(lower==null)return result;
    }else if(value==null)return result;

    // Operators: 2 less than, 3 greater than, 4 equal (within epsilon), 5 between
    switch(operator){
    case 2:
    if(value==null)break;
    result=number.compareTo(value)<0;
    break;
    case 3:
    if(value==null)break;
    result=number.compareTo(value)>0;
    break;
    case 4:
    if(value==null)break;
    // A non-zero epsilon widens equality to an open window of twice epsilon on each side: value 10
    // with epsilon 0.5 accepts 9.5 or 10.9 but not 9 or 11.
    if(epsilon!=0.0){
    BigDecimal betwA=value.subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2L)));
    BigDecimal betwB=value.add(new BigDecimal(epsilon).multiply(new BigDecimal(2L)));
    result=number.compareTo(betwA)>0&&number.compareTo(betwB)<0;
    break;
    }
    // compareTo ignores scale, so 10 and 10.00 count as equal.
    result=number.compareTo(value)==0;
    break;
    case 5:
    if(lower==null)break;
    // Both bounds are inclusive, so bounds 5 and 10 accept 5 and 10 themselves.
    result=(number.compareTo(lower)>=0&&
    number.compareTo(upper)<=0
    );
    break;
    default:break;
    }
    return result;
  }//evaluateNumberFilter

  public static Boolean evaluateNumberFilterLong(
    long number,
    n1_2 filter
  ) {
    try {
      // Epsilon 0.0 makes operator 4 an exact comparison.
      return evaluateNumberFilter(new BigDecimal(number), filter, 0.0);
    } catch (NumberFormatException e) {
      // Abort filter evaluation on a parse failure
    return null; }
  }//evaluateNumberFilterLong
  public static Boolean applyNegation(Boolean state, boolean negated) {
    if (state == null) {
      return null;
    }

    // Acts as exclusive or: true with negation gives false, false with negation gives true, and
    // without negation the state passes through unchanged.
    return state != negated;
  }//applyNegation

  /**
   * Returns null for a null value, an unusable filter, operator 1 or missing operands; otherwise
   * it returns the boolean outcome of the chosen operator.
   */
  public static Boolean evaluateStringFilter(
    String value,
    r1_2 filter,
    EventLogger logger
  ) {
    ColorUtils.checkNotNull(filter);
    Boolean result = null;

    if(value==null)return null;
    if (!filter.y()) {
      return null;
    }

    if(filter.z()!=1){
    if (filter.z()==7){if(filter.q()==0)return null;}
    else if(!filter.x())return null;
    }else return null;

    int strString=filter.z();

    // Operator 2 matches a regular expression, 7 a list of values
    boolean behavesLikeName = strString==2;
    boolean enforceMatch = strString==7;

    boolean isCaseSensitive = filter.v();
    String value1; String valueB=null;
    // Without case sensitivity the single operand is upper-cased with Locale.ENGLISH so results do
    // not depend on the device locale; the regex operand (2) stays as written, and the list
    // operator (7) upper-cases its list below.
    if(!isCaseSensitive&&
    !behavesLikeName&&
    !enforceMatch)
    value1=filter.t().toUpperCase(Locale.ENGLISH);
    else value1=filter.t();

    List<String> valueList = null;

    if (filter.q()!= 0) {
      valueList = filter.u();

      if (!isCaseSensitive) {
        int size = valueList.size();
        ArrayList<String> copy = new ArrayList<>(size);

        // The upper-cased copy is wrapped as unmodifiable, and the filter's own list is left
        // unchanged.
        for(String value2:valueList){
        String upperCase=value2.toUpperCase(Locale.ENGLISH);
        copy.add(upperCase);
        }//for
        valueList=Collections.unmodifiableList(copy);
      }
    }
    if(behavesLikeName)valueB=value1;

    // Operator 7 needs a non-empty list; every other operator needs the single operand.
    if(enforceMatch?valueList==null||valueList.isEmpty():value1==null)
    return null;
    // The value is upper-cased for every operator but regex, including the list check, which then
    // compares against the upper-cased list.
    if(!isCaseSensitive&&!behavesLikeName){
    value=value.toUpperCase(Locale.ENGLISH);
    }

    switch(strString){
    case 2:
    if(valueB==null)break;
    String str1; int patternFlags;
    if(isCaseSensitive){
    str1=valueB;
    patternFlags=0;
    }else{
    str1=valueB;
    // Flags 66 are Pattern.CASE_INSENSITIVE (2) plus UNICODE_CASE (64), so case-insensitive regex
    // matching also folds non-ASCII letters.
    for(;;){
    patternFlags=66;
    break;
    }
    }
    try {
    // matches() needs the whole value to match, so the pattern abc rejects xabc.
    result=Pattern.compile(str1,patternFlags).matcher(value).matches();
    } catch (PatternSyntaxException e) {
    // A bad pattern is logged together with the expression and yields null rather than false.
    logger.log.write(valueB,"Invalid regular expression in REGEXP audience filter. expression");
    result=null;
    }
    break;
    case 3:
    if(value1==null)break;
    result=value.startsWith(value1);
    break;
    case 4:
    if(value1==null)break;
    result=value.endsWith(value1);
    break;
    case 5:
    if(value1==null)break;
    result=value.contains(value1);
    break;
    case 6:
    if(value1==null)break;
    result=value.equals(value1);
    break;
    case 7:
    if(valueList==null)break;
    result=valueList.contains(value);
    break;
    default:break;
    }
    return result;
  }//evaluateStringFilter
}
