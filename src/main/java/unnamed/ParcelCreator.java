/*
 * Serializes and deserializes a family of Parcelable types, chosen by the integer type given at
 * construction. createFromParcel and newArray both switch on that type, and any value not listed
 * falls to ConnectionConfig. Most types are read as a self-delimiting block:
 * Preconditions.readHeader yields an end position, then a loop reads one int header per field,
 * dispatches on its low 16 bits as the field id, and hands unknown ids to skipField. Types 0, 1,
 * 2, 3, 4 and 17 instead read raw values in a fixed order, so whatever writes them must emit
 * exactly that order. writeToParcel is the static writer for the ConnectionConfig layout that the
 * default branch reads.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BinderWrapper;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {

	/**
	 * Selects which Parcelable family this creator builds; it is fixed per instance, so each type
	 * needs its own creator.
	 */
	public final int type;

	public ParcelCreator(int type) {
		this.type = type;
	}

	/**
	 * Writes ConnectionConfig as id-tagged entries inside one block; the ids here must line up
	 * with the default branch of createFromParcel, which matches values by id, not by position.
	 */
	public static void writeToParcel(ConnectionConfig cfg, Parcel dest, int flags) {
		// The handle returned here is passed unchanged to finishHeader at the end; every field
		// write must happen between those two calls.
		final int header = CctLogger.beginHeader(20293, dest);
		// For plain ints the id header is written by hand before dest.writeInt, whereas the other
		// CctLogger helpers take the id as an argument.
		CctLogger.writeFieldHeader(dest, 1, 4);
		dest.writeInt(cfg.version);
		CctLogger.writeFieldHeader(dest, 2, 4);
		dest.writeInt(cfg.priority);
		CctLogger.writeFieldHeader(dest, 3, 4);
		dest.writeInt(cfg.timeout);
		CctLogger.writeString(dest, 4, cfg.accountName);
		CctLogger.writeBinder(dest, 5, cfg.binder);
		CctLogger.writeParcelable(dest, 6, cfg.scopes, flags);
		CctLogger.writeBundle(dest, 7, cfg.extras);
		// Id 9 is used on neither side: nothing is written for it and the reader has no case 9, so
		// a field 9 arriving in a parcel would go to skipField.
		CctLogger.writeTypedArray(dest, 8, cfg.configAccount, flags);

		CctLogger.writeParcelable(dest, 10, cfg.namedValues, flags);
		CctLogger.writeParcelable(dest, 11, cfg.extraValues, flags);
		CctLogger.writeFieldHeader(dest, 12, 4);
		// Booleans travel as int 1 or 0 under ids 12 and 14; the reader decodes those ids with
		// readBooleanField.
		dest.writeInt(cfg.useAppContext ? 1 : 0);
		CctLogger.writeFieldHeader(dest, 13, 4);
		dest.writeInt(cfg.retryCount);
		final int cacheEnabledValue = cfg.cacheEnabled ? 1 : 0;
		CctLogger.writeFieldHeader(dest, 14, 4);
		dest.writeInt(cacheEnabledValue);
		CctLogger.writeString(dest, 15, cfg.tag);
		CctLogger.finishHeader(header, dest);
	}

	/**
	 * Allocates a typed array of the requested size for this creator's type; an unlisted type, for
	 * example 20, yields ConnectionConfig[], just as createFromParcel decodes a ConnectionConfig
	 * for it.
	 */
	@Override
	public final Object[] newArray(int size) {
		switch (type) {
			case 18:
				return new ResultBundle[size];
			case 14:
				return new Status[size];
			case 13:
				return new FeatureFlags2[size];
			case 5:
				return new IntentResult[size];
			case 16:
				return new NamedValue[size];
			case 6:
				return new GoogleSignInAccount[size];
			case 9:
				return new AccountRequest[size];
			case 0:
				return new RatingCompat[size];
			case 12:
				return new Scope[size];
			case 10:
				return new SessionConfig[size];
			case 8:
				return new ResponseWrapper[size];
			case 15:
				return new ConnectionError[size];
			case 3:
				return new ExtendedIntHolder[size];
			case 19:
				return new ExtendedOptions[size];
			case 17:
				return new BinderWrapper[size];
			case 4:
				return new QuadInt[size];
			case 7:
				return new UriResult[size];
			case 1:
				return new ServiceHolder[size];
			case 2:
				return new IntArrayHolder[size];
			case 11:
				return new ScopeRequest[size];
			default:
				return new ConnectionConfig[size];
		}
	}

	/**
	 * Builds one object from the parcel's current position according to type. Fields absent from a
	 * block keep the local defaults declared before each loop (0, false, null or the stated
	 * defaults). If an id repeats, the later value wins, because each case simply reassigns.
	 */
	@Override
	public final Object createFromParcel(Parcel parcel) {
		switch (type) {
			case 18: {
				// readHeader returns the position at which this object's block ends, and fields
				// are read until the parcel position reaches it.
				final int headerEnd = Preconditions.readHeader(parcel);
				Bundle bundle = null;
				NamedValue[] namedValues1 = null;
				ExtendedOptions extendedOptions = null;
				int value = 0;
				// Each pass consumes one int header and then the field body through the reader
				// chosen by the id.
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					// Casting to char keeps only the low 16 bits of the header as the field id;
					// for example, a header of 0x00080003 dispatches as id 3 whatever the upper
					// bits hold.
					switch ((char) header) {
						case 1: {
							bundle = Preconditions.readBundleField(header, parcel);
							break;
						}
						case 2: {
							namedValues1 = Preconditions.readTypedArray(parcel, header, NamedValue.CREATOR);
							break;
						}
						case 3: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						case 4: {
							extendedOptions = Preconditions.readParcelable(parcel, header, ExtendedOptions.CREATOR);
							break;
						}
						default: {
							// Unknown ids go to skipField with the full header instead of ending
							// the loop, so known ids that follow are still read.
							Preconditions.skipField(header, parcel);
						}
					}
				}
				// Runs after the loop and before construction, with the end position from
				// readHeader, the same as in every headered branch.
				Preconditions.skipToEnd(headerEnd, parcel);
				// ResultBundle is filled through its fields rather than a constructor; code stays
				// 0 when id 3 is absent.
				final ResultBundle resultBundle = new ResultBundle();
				resultBundle.bundle = bundle;
				resultBundle.values = namedValues1;
				resultBundle.code = value;
				resultBundle.options = extendedOptions;
				return resultBundle;
			}
			case 14: {
				final int headerEnd = Preconditions.readHeader(parcel);
				int value = 0;
				String value1 = null;
				PendingIntent pendingIntent = null;
				ConnectionError connectionError = null;
				int value2 = 0;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							value1 = Preconditions.readStringField(header, parcel);
							break;
						}
						case 3: {
							pendingIntent = Preconditions.readParcelable(parcel, header, PendingIntent.CREATOR);
							break;
						}
						case 4: {
							connectionError = Preconditions.readParcelable(parcel, header, ConnectionError.CREATOR);
							break;
						}
						// Id 1000 is read into value2, which becomes the first Status constructor
						// argument, ahead of the values from ids 1 and 2.
						case 1000: {
							value2 = Preconditions.readIntField(header, parcel);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				return new Status(value2, value, value1, pendingIntent, connectionError);
			}
			case 13: {
				final int headerEnd = Preconditions.readHeader(parcel);
				int value = 0;
				int value1 = 0;
				int value2 = 0;
				boolean value3 = false;
				boolean value4 = false;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					// Masking with 65535 before the cast gives the same id as the plain char cast
					// used in the other branches.
					switch ((char) (65535 & header)) {
						case 1: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							value3 = Preconditions.readBooleanField(header, parcel);
							break;
						}
						case 3: {
							value4 = Preconditions.readBooleanField(header, parcel);
							break;
						}
						case 4: {
							value1 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 5: {
							value2 = Preconditions.readIntField(header, parcel);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				return new FeatureFlags2(value, value1, value2, value3, value4);
			}
			// IntentResult takes two ints from ids 1 and 2 and an Intent from id 3, which stays
			// null when absent.
			case 5: {
				final int headerEnd = Preconditions.readHeader(parcel);
				int value = 0;
				int value1 = 0;
				Intent intent = null;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							value1 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 3: {
							intent = Preconditions.readParcelable(parcel, header, Intent.CREATOR);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				return new IntentResult(value, value1, intent);
			}
			case 16: {
				final int headerEnd = Preconditions.readHeader(parcel);
				// Starts at -1L, so a NamedValue whose id 3 is absent carries -1 rather than 0.
				long value = -1L;
				int value1 = 0;
				String value2 = null;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value2 = Preconditions.readStringField(header, parcel);
							break;
						}
						case 2: {
							value1 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 3: {
							value = Preconditions.readLongField(header, parcel);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				// Arguments are the string from id 1, the int from id 2 and the long from id 3.
				return new NamedValue(value2, value1, value);
			}
			case 6: {
				final int headerEnd = Preconditions.readHeader(parcel);
				int value = 0;
				long value1 = 0L;
				String value2 = null;
				String value3 = null;
				String value4 = null;
				String value5 = null;
				Uri uri = null;
				String value6 = null;
				String value7 = null;
				// Id 10 arrives as a typed list of Scope objects, unlike the Scope arrays read in
				// the other branches.
				ArrayList<Scope> items = null;
				String value8 = null;
				String value9 = null;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							value2 = Preconditions.readStringField(header, parcel);
							break;
						}
						case 3: {
							value3 = Preconditions.readStringField(header, parcel);
							break;
						}
						case 4: {
							value4 = Preconditions.readStringField(header, parcel);
							break;
						}
						case 5: {
							value5 = Preconditions.readStringField(header, parcel);
							break;
						}
						case 6: {
							uri = Preconditions.readParcelable(parcel, header, Uri.CREATOR);
							break;
						}
						case 7: {
							value6 = Preconditions.readStringField(header, parcel);
							break;
						}
						case 8: {
							value1 = Preconditions.readLongField(header, parcel);
							break;
						}
						case 9: {
							value7 = Preconditions.readStringField(header, parcel);
							break;
						}
						case 10: {
							items = Preconditions.readTypedList(parcel, header, Scope.CREATOR);
							break;
						}
						case 11: {
							value8 = Preconditions.readStringField(header, parcel);
							break;
						}
						case 12: {
							value9 = Preconditions.readStringField(header, parcel);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				// Arguments follow field-id order 1 through 12, so the long from id 8, held in
				// value1, sits between the id 7 and id 9 strings.
				return new GoogleSignInAccount(value, value2, value3, value4, value5, uri, value6, value1, value7, items, value8, value9);
			}
			case 9: {
				final int headerEnd = Preconditions.readHeader(parcel);
				int value = 0;
				Account account = null;
				int value1 = 0;
				GoogleSignInAccount googleSignInAccount = null;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							account = Preconditions.readParcelable(parcel, header, Account.CREATOR);
							break;
						}
						case 3: {
							value1 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 4: {
							googleSignInAccount = Preconditions.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				// Arguments are in id order 1 to 4; an absent id 2 or id 4 leaves the Account or
				// the sign-in account null.
				return new AccountRequest(value, account, value1, googleSignInAccount);
			}
			case 0:
				// RatingCompat has no field block: an int and then a float are read directly, and
				// Java's left-to-right argument evaluation makes the int the first argument.
				return new RatingCompat(parcel.readInt(), parcel.readFloat());
			case 12: {
				final int headerEnd = Preconditions.readHeader(parcel);
				String value = null;
				int value1 = 0;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value1 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							value = Preconditions.readStringField(header, parcel);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				// Id 1 holds the int and id 2 the string, so the int is passed first even though
				// it is stored in value1.
				return new Scope(value1, value);
			}
			case 10: {
				final int headerEnd = Preconditions.readHeader(parcel);
				int value = 0;
				IBinder binder = null;
				ConnectionError connectionError = null;
				boolean value1 = false;
				boolean value2 = false;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							// Id 2 is kept as a raw binder with no interface lookup, unlike the
							// type 1 branch.
							binder = Preconditions.readBinderField(header, parcel);
							break;
						}
						case 3: {
							connectionError = Preconditions.readParcelable(parcel, header, ConnectionError.CREATOR);
							break;
						}
						case 4: {
							value1 = Preconditions.readBooleanField(header, parcel);
							break;
						}
						case 5: {
							value2 = Preconditions.readBooleanField(header, parcel);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				return new SessionConfig(value, binder, connectionError, value1, value2);
			}
			case 8: {
				final int headerEnd = Preconditions.readHeader(parcel);
				int value = 0;
				ConnectionError connectionError = null;
				SessionConfig sessionConfig = null;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							connectionError = Preconditions.readParcelable(parcel, header, ConnectionError.CREATOR);
							break;
						}
						case 3: {
							sessionConfig = Preconditions.readParcelable(parcel, header, SessionConfig.CREATOR);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				// The nested ConnectionError and SessionConfig stay null when id 2 or id 3 is
				// missing.
				return new ResponseWrapper(value, connectionError, sessionConfig);
			}
			case 15: {
				final int headerEnd = Preconditions.readHeader(parcel);
				int value = 0;
				String value1 = null;
				int value2 = 0;
				PendingIntent pendingIntent = null;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value2 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						case 3: {
							pendingIntent = Preconditions.readParcelable(parcel, header, PendingIntent.CREATOR);
							break;
						}
						case 4: {
							value1 = Preconditions.readStringField(header, parcel);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				// Arguments follow id order: the id 1 int held in value2, the id 2 int, the
				// PendingIntent, then the id 4 string.
				return new ConnectionError(value2, value, pendingIntent, value1);
			}
			case 3: {
				// Flat layout with no header: two ints, a size and its ints, a second size and its
				// ints, three flags, then a list; a writer must emit exactly this order.
				final ExtendedIntHolder extendedIntHolder = new ExtendedIntHolder();
				extendedIntHolder.firstValue = parcel.readInt();
				extendedIntHolder.secondValue = parcel.readInt();
				extendedIntHolder.firstSize = parcel.readInt();
				// A size of zero or less allocates no array and reads nothing for it.
				// Parcel.readIntArray(int[]) also reads its own length prefix and throws if that
				// differs from the allocated size.
				if (extendedIntHolder.firstSize > 0) {
					extendedIntHolder.firstValues = new int[extendedIntHolder.firstSize];
					parcel.readIntArray(extendedIntHolder.firstValues);
				}
				extendedIntHolder.secondSize = parcel.readInt();
				if (extendedIntHolder.secondSize > 0) {
					extendedIntHolder.secondValues = new int[extendedIntHolder.secondSize];
					parcel.readIntArray(extendedIntHolder.secondValues);
				}
				// Only the exact value 1 reads as true; 0, 2 or -1 all give false.
				extendedIntHolder.flag1 = parcel.readInt() == 1;
				extendedIntHolder.flag2 = parcel.readInt() == 1;
				extendedIntHolder.flag3 = parcel.readInt() == 1;
				// List elements are resolved with the class loader that loaded IntArrayHolder.
				extendedIntHolder.items = parcel.readArrayList(IntArrayHolder.class.getClassLoader());
				return extendedIntHolder;
			}
			case 19: {
				final int headerEnd = Preconditions.readHeader(parcel);
				FeatureFlags2 featureFlags2 = null;
				boolean value = false;
				boolean value1 = false;
				int[] value2 = null;
				int value3 = 0;
				int[] value4 = null;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							featureFlags2 = Preconditions.readParcelable(parcel, header, FeatureFlags2.CREATOR);
							break;
						}
						case 2: {
							value = Preconditions.readBooleanField(header, parcel);
							break;
						}
						case 3: {
							value1 = Preconditions.readBooleanField(header, parcel);
							break;
						}
						case 4: {
							// Ids 4 and 6 are int arrays and stay null when absent.
							value2 = Preconditions.readIntArrayField(header, parcel);
							break;
						}
						case 5: {
							value3 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 6: {
							value4 = Preconditions.readIntArrayField(header, parcel);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				// Arguments are in id order 1 to 6, with the nested FeatureFlags2 first.
				return new ExtendedOptions(featureFlags2, value, value1, value2, value3, value4);
			}
			case 17: {
				// The wrapper holds a single strong binder, read directly with no field block.
				final BinderWrapper binderWrapper = new BinderWrapper();
				binderWrapper.c = parcel.readStrongBinder();
				return binderWrapper;
			}
			case 4:
				// Four ints are read in parcel order; left-to-right argument evaluation maps the
				// first int read to the first constructor argument.
				return new QuadInt(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
			case 7: {
				final int headerEnd = Preconditions.readHeader(parcel);
				int value = 0;
				Uri parcelable = null;
				int value1 = 0;
				int value2 = 0;
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value2 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							parcelable = Preconditions.readParcelable(parcel, header, Uri.CREATOR);
							break;
						}
						case 3: {
							value1 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 4: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				// Arguments are in id order 1 to 4, so the id 1 int held in value2 comes first and
				// the id 4 int held in value comes last.
				return new UriResult(value2, parcelable, value1, value);
			}
			case 1: {
				final ServiceHolder serviceHolderByProxy = new ServiceHolder();
				final IBinder strongBinder = parcel.readStrongBinder();
				ServiceInterface localInterface = null;
				// A null binder yields a holder whose service is null.
				if (strongBinder == null) {
					localInterface = null;
				} else {
					// If the binder is local and has attached an implementation for DESCRIPTOR,
					// queryLocalInterface returns it and it is used directly. Otherwise, as for a
					// binder from another process, calls go through a ServiceProxy wrapping the
					// binder.
					final IInterface queryLocalInterface = strongBinder.queryLocalInterface(ServiceInterface.DESCRIPTOR);
					if (queryLocalInterface instanceof ServiceInterface) {
						localInterface = (ServiceInterface) queryLocalInterface;
					} else {
						final ServiceProxy serviceProxy = new ServiceProxy();
						serviceProxy.binder = strongBinder;
						localInterface = serviceProxy;
					}
				}
				serviceHolderByProxy.service = localInterface;
				return serviceHolderByProxy;
			}
			case 2: {
				// Flat layout: two ints, an enabled flag that is true only for 1, a length, then
				// that many ints when the length is positive.
				final IntArrayHolder intArrayHolder = new IntArrayHolder();
				intArrayHolder.firstValue = parcel.readInt();
				intArrayHolder.secondValue = parcel.readInt();
				intArrayHolder.enabled = parcel.readInt() == 1;
				final int length = parcel.readInt();
				if (length > 0) {
					intArrayHolder.values = new int[length];
					parcel.readIntArray(intArrayHolder.values);
				}
				return intArrayHolder;
			}
			case 11: {
				int value = 0;
				int value1 = 0;
				int value2 = 0;
				Scope[] typedArray = null;
				// Here the defaults are set before readHeader is called, which does not change the
				// result.
				final int headerEnd = Preconditions.readHeader(parcel);
				while ((parcel.dataPosition()) < headerEnd) {
					final int header = parcel.readInt();
					switch ((char) header) {
						case 1: {
							value = Preconditions.readIntField(header, parcel);
							break;
						}
						case 2: {
							value1 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 3: {
							value2 = Preconditions.readIntField(header, parcel);
							break;
						}
						case 4: {
							typedArray = Preconditions.readTypedArray(parcel, header, Scope.CREATOR);
							break;
						}
						default: {
							Preconditions.skipField(header, parcel);
						}
					}
				}
				Preconditions.skipToEnd(headerEnd, parcel);
				return new ScopeRequest(value, value1, value2, typedArray);
			}
			// Unlisted types break out and use the ConnectionConfig decoder below, matching the
			// default case of newArray.
			default:
				break;
		}
		final int headerEnd = Preconditions.readHeader(parcel);
		int value = 0;
		int value1 = 0;
		int value2 = 0;
		String value3 = null;
		IBinder binder = null;
		// Scopes and both NamedValue arrays start from ConnectionConfig's shared defaults, and the
		// extras start from a new empty Bundle, so absent ids 6, 7, 10 or 11 leave these defaults
		// in place instead of null.
		Scope[] array = ConnectionConfig.defaultScopes;
		Bundle bundle2 = new Bundle();
		Account account = null;
		NamedValue[] defaultValues = ConnectionConfig.defaultValues;
		NamedValue[] defaultValues2 = ConnectionConfig.defaultValues;
		boolean value4 = false;
		int value5 = 0;
		boolean value6 = false;
		String value7 = null;
		while ((parcel.dataPosition()) < headerEnd) {
			final int header = parcel.readInt();
			switch ((char) header) {
				case 1: {
					value = Preconditions.readIntField(header, parcel);
					break;
				}
				case 2: {
					value1 = Preconditions.readIntField(header, parcel);
					break;
				}
				case 3: {
					value2 = Preconditions.readIntField(header, parcel);
					break;
				}
				case 4: {
					value3 = Preconditions.readStringField(header, parcel);
					break;
				}
				case 5: {
					binder = Preconditions.readBinderField(header, parcel);
					break;
				}
				case 6: {
					array = Preconditions.readTypedArray(parcel, header, Scope.CREATOR);
					break;
				}
				case 7: {
					bundle2 = Preconditions.readBundleField(header, parcel);
					break;
				}
				case 8: {
					account = Preconditions.readParcelable(parcel, header, Account.CREATOR);
					break;
				}
				// Ids 10 and 11 hold separate NamedValue arrays; a block with only one of them
				// keeps the shared default for the other.
				case 10: {
					defaultValues = Preconditions.readTypedArray(parcel, header, NamedValue.CREATOR);
					break;
				}
				case 11: {
					defaultValues2 = Preconditions.readTypedArray(parcel, header, NamedValue.CREATOR);
					break;
				}
				case 12: {
					value4 = Preconditions.readBooleanField(header, parcel);
					break;
				}
				case 13: {
					value5 = Preconditions.readIntField(header, parcel);
					break;
				}
				case 14: {
					value6 = Preconditions.readBooleanField(header, parcel);
					break;
				}
				case 15: {
					value7 = Preconditions.readStringField(header, parcel);
					break;
				}
				default: {
					Preconditions.skipField(header, parcel);
				}
			}
		}
		Preconditions.skipToEnd(headerEnd, parcel);
		// Arguments follow id order 1 to 8 and then 10 to 15, the same order writeToParcel writes
		// them in.
		return new ConnectionConfig(value, value1, value2, value3, binder, array, bundle2, account, defaultValues, defaultValues2, value4, value5, value6, value7);
	}
}
