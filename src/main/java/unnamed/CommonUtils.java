/*
 * Static helpers for several unrelated jobs. The reflection group erases, compares, canonicalizes
 * and resolves generic Types: getSupertype finds a supertype's generic form through
 * resolveSupertype and then substitutes its variables through resolveTypeVariables. headersOf
 * cleans alternating names and values and runs checkHeaderName and checkHeaderValue on each pair,
 * while readVorbisCommentHeader calls checkVorbisHeader before reading its comment strings.
 * awaitFuture and awaitTask answer completed work directly and otherwise hand a continuation to
 * b00, passing failures on through sneakyThrow. The static initializer sets both timestamps to -1
 * and builds the pool and the two te flags once per class load.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.util.Base64;
import android.view.View;

import com.google.android.gms.cast.framework.media.internal.ResourceProvider;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class CommonUtils {
   public static UiModeManager uiModeManager = null;
   public static final Type[] EMPTY_TYPES = new Type[0];
   public static Class cachedClass;
   public static boolean cachedClassChecked;
   public static Field cachedField;
   public static boolean cachedFieldChecked;
   public static boolean cachedFieldAltChecked;
   public static Field cachedFieldAlt;
   public static final rj4 objectPool;
   public static final te crashCountFlag;
   public static final te initCountFlag;
   public static boolean lookupFieldChecked;
   public static Field lookupField;
   public static long firstTimestamp;
   public static long secondTimestamp;

   static {
      firstTimestamp = -1L;
      secondTimestamp = -1L;
      objectPool = new rj4(12);
      // The same boxed -1 serves as the default value of both te flags below.
      Long defaultCount = -1L;
      crashCountFlag = new te(2, 17, "gads:crash_without_write_reset_v3:count", defaultCount);
      initCountFlag = new te(2, 17, "gads:init_without_write_reset_v3:count", defaultCount);
   }

   /**
    * The checks run in a fixed order: not attached, then GONE (8), INVISIBLE (4), any other value
    * other than VISIBLE, then an alpha of exactly 0. Null means none of these applies, so an
    * attached VISIBLE view at alpha 0.5 gives null.
    */
   public static String describeVisibility(View view) {
      if(!view.isAttachedToWindow()) {
         return "notAttached";
      } else {
         int visibility = view.getVisibility();
         if(visibility == 8) {
            return "viewGone";
         } else if(visibility == 4) {
            return "viewInvisible";
         } else if(visibility != 0) {
            return "viewNotVisible";
         } else if(view.getAlpha() == 0.0F) {
            return "viewAlphaZero";
         } else {
            return null;
         }
      }
   }

   /**
    * A future that is already done is answered on the spot through v1.g. Otherwise a b00 is built
    * from v46.i(continuation), a ru6 callback holding the future and that b00 is attached to the
    * future with hq0.INSTANCE, and an ij0 holding the future is passed to t. The result of q() is
    * then returned.
    */
   public static final Object awaitFuture(u02 future, sq3 continuation) {
      try {
         try {
            if (future.isDone()) {
               return v1.g(future);
            }
         } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            qw1 nullError = new qw1();
            ir1.x(nullError, ir1.class.getName());
            throw nullError;
         }
         b00 continuationImpl = new b00(1, v46.i(continuation));
         future.e(new ru6(15, future, continuationImpl), hq0.INSTANCE);
         continuationImpl.t(new ij0(1, future));
         return continuationImpl.q();
      } catch (Throwable thrown) {
         // Every Throwable, checked or not, leaves unchanged through sneakyThrow, so this method
         // needs no throws clause.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * A finished task (j() true) is answered in a fixed order: a stored exception is rethrown
    * first, then a set d flag becomes a CancellationException, and only otherwise is i() returned.
    * An unfinished task gets r() called on a fresh b00 before a br1 listener is attached on gq0.b,
    * and the result of q() is returned.
    */
   public static final Object awaitTask(kw6 task, tp1 continuation) {
      try {
         if (task.j()) {
            Exception exception = task.h();
            if (exception != null) {
               throw exception;
            }
            if (task.d) {
               throw new CancellationException("Task " + task + " was cancelled normally.");
            }
            return task.i();
         }
         b00 continuationImpl = new b00(1, v46.i(continuation));
         continuationImpl.r();
         task.c(gq0.b, new br1(22, continuationImpl));
         return continuationImpl.q();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Compares Types by structure, so two different implementations of ParameterizedType match when
    * their parts match. Type arguments and wildcard bounds go through Arrays.equals, which uses
    * each element's own equals rather than this method; only generic array components recurse
    * here. A Class never equals a non-Class Type. Any other kind of Type is unequal unless it is
    * the very same object.
    */
   public static boolean typesEqual(Type first, Type second) {
      if(first == second) {
         return true;
      } else if(first instanceof Class) {
         return first.equals(second);
      } else if(first instanceof ParameterizedType) {
         if(!(second instanceof ParameterizedType)) {
            return false;
         } else {
            ParameterizedType firstParameterized = (ParameterizedType)first;
            ParameterizedType secondParameterized = (ParameterizedType)second;
            // A top-level class has a null owner type, hence the null-safe comparison.
            if(!Objects.equals(firstParameterized.getOwnerType(), secondParameterized.getOwnerType())) {
               return false;
            } else if(!firstParameterized.getRawType().equals(secondParameterized.getRawType())) {
               return false;
            } else {
               Type[] firstArguments = firstParameterized.getActualTypeArguments();
               Type[] secondArguments = secondParameterized.getActualTypeArguments();
               return Arrays.equals(firstArguments, secondArguments);
            }
         }
      } else if(first instanceof GenericArrayType) {
         if(!(second instanceof GenericArrayType)) {
            return false;
         } else {
            GenericArrayType firstArray = (GenericArrayType)first;
            GenericArrayType secondArray = (GenericArrayType)second;
            return typesEqual(firstArray.getGenericComponentType(), secondArray.getGenericComponentType());
         }
      } else if(first instanceof WildcardType) {
         if(!(second instanceof WildcardType)) {
            return false;
         } else {
            WildcardType firstWildcard = (WildcardType)first;
            WildcardType secondWildcard = (WildcardType)second;
            // Upper and then lower bounds must match. For ? super Integer these are [Object] and
            // [Integer].
            Type[] firstBounds = firstWildcard.getUpperBounds();
            Type[] secondBounds = secondWildcard.getUpperBounds();
            if(!Arrays.equals(firstBounds, secondBounds)) {
               return false;
            } else {
               firstBounds = firstWildcard.getLowerBounds();
               secondBounds = secondWildcard.getLowerBounds();
               return Arrays.equals(firstBounds, secondBounds);
            }
         }
      } else if(first instanceof TypeVariable) {
         if(!(second instanceof TypeVariable)) {
            return false;
         } else {
            TypeVariable firstVariable = (TypeVariable)first;
            TypeVariable secondVariable = (TypeVariable)second;
            // Variables match only when they share both their declaration and their name, so T
            // declared by one class differs from T declared by another.
            if(!Objects.equals(firstVariable.getGenericDeclaration(), secondVariable.getGenericDeclaration())) {
               return false;
            } else {
               String firstName = firstVariable.getName();
               String secondName = secondVariable.getName();
               return firstName.equals(secondName);
            }
         }
      } else {
         return false;
      }
   }

   /**
    * The minimum of 7 covers one header-type value plus six characters. With quiet set, each
    * failure returns false; without it, each failure throws fs2. For example, when data.a() is 5
    * the message reads "too short header: 5".
    */
   public static boolean checkVorbisHeader(int headerType, bs2 data, boolean quiet) throws fs2 {
      boolean valid;
      if(data.a() < 7) {
         if(!quiet) {
            StringBuilder message = new StringBuilder();
            message = message.append("too short header: ");
            int bytesLeft = data.a();
            message = message.append(bytesLeft);
            throw fs2.a(null, message.toString());
         }

         valid = false;
      } else if(data.z() != headerType) {
         if(!quiet) {
            StringBuilder message = new StringBuilder();
            message = message.append("expected header type ");
            String hexType = Integer.toHexString(headerType);
            message = message.append(hexType);
            throw fs2.a(null, message.toString());
         }

         valid = false;
      } else if(data.z() == 118 && data.z() == 111 && data.z() == 114 && data.z() == 98 && data.z() == 105 && data.z() == 115) {
         valid = true;
      } else {
         if(!quiet) {
            throw fs2.a(null, "expected characters \'vorbis\'");
         }

         valid = false;
      }

      return valid;
   }

   /**
    * Only characters from '!' (0x21) to '~' (0x7e) pass, so spaces, control characters and
    * non-ASCII characters are rejected. An empty name goes to ij.k. Only the first bad character
    * is reported through ij.n: "X Y" gives "Unexpected char 0x20 at 1 in header name: X Y".
    */
   public static void checkHeaderName(String name) {
      if(name.length() > 0) {
         for(int index = 0, length = name.length(); index < length; index++) {
            char c = name.charAt(index);
            if('!' > c || c >= 127) {
               Object[] args = new Object[3];
               args[0] = Integer.valueOf(c);
               args[1] = Integer.valueOf(index);
               args[2] = name;
               String message = l64.g("Unexpected char %#04x at %d in header name: %s", (Object[])args);
               ij.n(message);
               break;
            }
         }

      } else {
         ij.k("name is empty");
      }
   }

   /**
    * getName gives binary names, so int[] becomes "[I" and a nested class uses '$'. Other Types
    * use their own toString.
    */
   public static String typeToString(Type type) {
      String name;
      if(type instanceof Class) {
         name = ((Class)type).getName();
      } else {
         name = type.toString();
      }

      return name;
   }

   /**
    * Wires a completer and a future together: completer.c gets a fresh u63, the nz is built from
    * the completer, and completer.b points back to that nz. The resolver then receives the
    * completer through d. completer.a starts as the resolver's class and is replaced only by a
    * non-null result from d. An Exception from d goes to future.a, and the same future is returned
    * on either path.
    */
   public static nz runWithResult(lz resolver) {
      kz completer = new kz();
      u63 cancellationFuture = new u63();
      completer.c = cancellationFuture;
      nz future = new nz(completer);
      completer.b = future;
      Class resolverClass = resolver.getClass();
      completer.a = resolverClass;

      try {
         Object tag = resolver.d(completer);
         if(tag != null) {
            completer.a = tag;
         }
      } catch (Exception e) {
         future.a(e);
         return future;
      }

      return future;
   }

   /**
    * Only Class objects for primitives such as int.class are reported through ij.k. int[].class,
    * parameterized types and all other Types pass.
    */
   public static void checkNotPrimitive(Type type) {
      if (type instanceof Class && ((Class) type).isPrimitive()) {
         ij.k("Primitive type is not allowed");
      }
   }

   /**
    * Erases a Type to a Class. List<String>[] gives List[].class by creating an empty array of the
    * erased component. A type variable gives Object. A wildcard uses its first upper bound, so ?
    * super Integer gives Object. Null or any other kind of Type is reported through ac0.a and
    * yields null.
    */
   public static Class getRawType2(Type type) {
      if (type instanceof Class) {
         // type is a normal class
         return (Class<?>) type;

      } else if (type instanceof ParameterizedType) {
         ParameterizedType parameterizedType = (ParameterizedType) type;
         Type rawType = parameterizedType.getRawType();
         return (Class) rawType;

      } else if (type instanceof GenericArrayType) {
         return Array.newInstance(getRawType2(((GenericArrayType) type).getGenericComponentType()), 0).getClass();

      } else if (type instanceof TypeVariable) {
         return Object.class;

      } else if (type instanceof WildcardType) {
         return getRawType2(((WildcardType) type).getUpperBounds()[0]);

      } else {
         ac0.a("Expected a Class, ParameterizedType, or GenericArrayType, but <", type, "> is of type ", type == null ? "null" : ((Object) type).getClass().getName());
         return null;
      }
   }

   public static void checkHeaderValue(String value, String name) {
      int start = 0;

      for (int length = value.length(); start < length; ) {
         int codePoint = value.charAt(start);
        if (codePoint != '\t'&& (' ' > codePoint || codePoint >= 127)) {
          Object[] args = new Object[3];
          args[0] = Integer.valueOf(codePoint);
          args[1] = Integer.valueOf(start);
          args[2] = name;
          String error =  l64.g("Unexpected char %#04x at %d in %s value",args);
          // the value is left out of the message for sensitive headers
          String append = l64.o(name) ? "" : ir1.A(value, ": ");
          ij.n(ir1.A(append, error));
          return;
        }
        start++;
      }
   }

   public static final File dataStoreFile(Context context, String fileName) {
      // The application context makes every Context of the app resolve to the same path, for
      // example filesDir/datastore/prefs.pb for "prefs.pb". No directory is created here.
      return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
   }

   /**
    * Returns supertype as contextRawType's declaration names it, still written in the declaring
    * class's own variables: ArrayList with List gives List<E>. The index i relies on
    * getGenericInterfaces listing entries in the same order as getInterfaces.
    */
   public static Type resolveSupertype(Type context, Class<?> contextRawType, Class<?> supertype) {
      if (supertype == contextRawType) {
         return context;
      }
      // search the interfaces first, then the superclass chain
      if (supertype.isInterface()) {
         Class<?>[] interfaces = contextRawType.getInterfaces();
         int length = interfaces.length;
         for (int i = 0; i < length; i++){
            if (interfaces[i] == supertype ) {
               return contextRawType.getGenericInterfaces()[i];
            } else if ( supertype.isAssignableFrom(interfaces[i]) ) {
               // Recursion follows the first interface that extends the target. For ArrayList and
               // Collection it enters List<E>, whose own generic interfaces then yield
               // Collection<E>.
               return resolveSupertype(contextRawType.getGenericInterfaces()[i], interfaces[i], supertype);
            }
         }
      }
      // An interface has no superclass chain to walk. For a class, the walk stops at Object.
      if (!contextRawType.isInterface()) {
         while (contextRawType != Object.class) {
            Class<?> rawSuperType = contextRawType.getSuperclass();
            if (rawSuperType == supertype) {
               return contextRawType.getGenericSuperclass();
            } else if (supertype.isAssignableFrom(rawSuperType)) {
               return resolveSupertype(contextRawType.getGenericSuperclass(), rawSuperType, supertype);
            }
            contextRawType = rawSuperType;
         }
      }
      // Reached when no declaration names supertype, in which case the raw class itself is
      // returned.
      return supertype;
   }

   /**
    * Precondition: supertype must be contextRawType or one of its supertypes. Example: context
    * ArrayList<String> with supertype List gives List<E> from resolveSupertype, then E maps to
    * String, giving List<String>. Each call starts with a fresh map, so resolutions never carry
    * over from one call to the next.
    */
   public static Type getSupertype(Type context, Class<?> contextRawType, Class<?> supertype) {
      if (context instanceof WildcardType) {
          // a wildcard is resolved through its upper bound
          context = ((WildcardType)context).getUpperBounds()[0];
      }
      if (!supertype.isAssignableFrom(contextRawType)) {
          throw new IllegalArgumentException(contextRawType + " is not the same as or a subtype of " + supertype);
      }
      Type resolvedSuperType = resolveSupertype(context, contextRawType, supertype);
      return resolveTypeVariables(context, contextRawType, resolvedSuperType, new HashMap<>());
  }

   /**
    * Substitutes type variables using what context supplies. Arrays, parameterized types and
    * wildcards are rebuilt only when a part changes, so an unchanged input comes back as the same
    * object. The map is shared with every recursive call. A Void.TYPE entry marks a variable still
    * being resolved, so meeting that variable again returns it as it is instead of looping.
    */
   public static Type resolveTypeVariables(Type context, Class<?> contextRawType, Type toResolve, HashMap<TypeVariable, Type> visitedTypeVariables) {
        // the first variable visited; its final resolution is cached at the end
        TypeVariable resolving = null;
        TypeVariable typeVariable;
        resolveLoop:
        do {
            if (!(toResolve instanceof TypeVariable)) {
                if ((toResolve instanceof Class) && ((Class<?>)toResolve).isArray()) {
                    Class original = (Class) toResolve;
                    Type componentType = original.getComponentType();
                    Type newComponentType = resolveTypeVariables(context, contextRawType, componentType, visitedTypeVariables);
                    toResolve = Objects.equals(componentType, newComponentType) ? original : new hg1(newComponentType);

                } else if (toResolve instanceof GenericArrayType) {
                    GenericArrayType original = (GenericArrayType) toResolve;
                    Type componentType = original.getGenericComponentType();
                    Type newComponentType = resolveTypeVariables(context, contextRawType, componentType, visitedTypeVariables);
                    toResolve = Objects.equals(componentType, newComponentType) ? original : new hg1(newComponentType);

                } else if (toResolve instanceof ParameterizedType) {
                    ParameterizedType original = (ParameterizedType) toResolve;
                    Type ownerType = original.getOwnerType();
                    Type newOwnerType = resolveTypeVariables(context, contextRawType, ownerType, visitedTypeVariables);
                    boolean ownerChanged = !Objects.equals(newOwnerType, ownerType);

                    Type[] args = original.getActualTypeArguments();
                    boolean argsChanged = false;

                    int length = args.length;
                    // The argument array is cloned before the first write, so the array from
                    // getActualTypeArguments is never written to, and unchanged arguments cost no
                    // copy.
                    for (int j = 0; j < length; j++) {
                        Type resolvedTypeArgument = resolveTypeVariables(context, contextRawType, args[j], visitedTypeVariables);
                        if (!Objects.equals(resolvedTypeArgument, args[j])) {
                            if (!argsChanged) {
                                args = (Type[]) args.clone();
                                argsChanged = true;
                            }
                            args[j] = resolvedTypeArgument;
                        }
                    }
                    if (ownerChanged || argsChanged) {
                        // Map<K, V> with K resolving to String and V to Integer becomes
                        // Map<String, Integer>, keeping the original raw type.
                        toResolve = new ig1(newOwnerType, (Class)original.getRawType(), args);
                    }

                } else if (toResolve instanceof WildcardType) {
                    WildcardType original = (WildcardType) toResolve;
                    Type[] originalLowerBound = original.getLowerBounds();
                    Type[] originalUpperBound = original.getUpperBounds();
                    // The lower bound is checked first because ? super X also reports the upper
                    // bound Object. With T resolving to String, ? super T becomes ? super String.
                    if (originalLowerBound.length == 1) {
                        Type lowerBound = resolveTypeVariables(context, contextRawType, originalLowerBound[0], visitedTypeVariables);
                        if (lowerBound != originalLowerBound[0]) {
                            Type[] lowerBounds;
                            // A bound that resolves to a wildcard contributes that wildcard's own
                            // bounds, so wildcards never end up nested.
                            if (lowerBound instanceof WildcardType) {
                                lowerBounds = ((WildcardType) lowerBound).getLowerBounds();
                            } else {
                                lowerBounds = new Type[]{lowerBound};
                            }
                            toResolve = new jg1(new Type[]{Object.class}, lowerBounds);
                        }
                    } else if (originalUpperBound.length == 1) {
                        Type upperBound = resolveTypeVariables(context, contextRawType, originalUpperBound[0], visitedTypeVariables);
                        if (upperBound != originalUpperBound[0]) {
                            Type[] upperBounds;
                            if (upperBound instanceof WildcardType) {
                                upperBounds = ((WildcardType) upperBound).getUpperBounds();
                            } else {
                                upperBounds = new Type[]{upperBound};
                            }
                            toResolve = new jg1(upperBounds, EMPTY_TYPES);
                        }
                    }
                }
                // A non-variable type is finished after one pass; only variables go round the loop
                // again.
                break;
            }

            typeVariable = (TypeVariable) toResolve;
            Type previouslyResolved = visitedTypeVariables.get(typeVariable);
            if (previouslyResolved != null) {
                // A Void.TYPE entry means this variable is still in progress further up the chain,
                // so it is returned unresolved.
                return previouslyResolved == Void.TYPE ? toResolve : previouslyResolved;
            }

            // mark the variable as in progress so it is not resolved twice
            visitedTypeVariables.put(typeVariable, Void.TYPE);
            if (resolving == null) {
                resolving = typeVariable;
            }

            GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
            Class<?> rawDeclaration = null;
            // A variable declared by a method or constructor gets no rawDeclaration and is left as
            // it is.
            if (genericDeclaration instanceof Class) {
                rawDeclaration = (Class<?>) genericDeclaration;
            }
            if (rawDeclaration != null) {
                // The declaring class's generic form, as seen from context, supplies the argument
                // at the variable's position: E of List is at index 0, so List<String> gives
                // String. That argument may itself be a variable of a nearer class, so the loop
                // continues with it.
                Type resolvedSupertype = resolveSupertype(context, contextRawType, rawDeclaration);
                if (resolvedSupertype instanceof ParameterizedType) {
                    TypeVariable<?>[] typeParams = rawDeclaration.getTypeParameters();
                    int length = typeParams.length;
                    for (int j = 0; j < length; j++){
                        if (typeVariable.equals(typeParams[j] )) {
                            toResolve = ((ParameterizedType)resolvedSupertype).getActualTypeArguments()[j];
                            continue resolveLoop;
                        }
                    }
                    // Reached when the variable is not among its own declaring class's parameters.
                    // ti4.d() is called and null is returned.
                    ti4.d();
                    return null;
                }
            }
            // the variable cannot be resolved further
            toResolve = typeVariable;
        } while (toResolve != typeVariable);

        if (resolving != null) {
            // Only the first variable receives the final result. Variables passed on the way keep
            // their Void.TYPE mark in the map.
            visitedTypeVariables.put(resolving, toResolve);
        }
        return toResolve;
    }

   /**
    * Rebuilds array classes and the generic Type kinds as hg1, ig1 and jg1 from the same parts;
    * plain classes and type variables come back unchanged. Array classes recurse, so String[][]
    * becomes hg1 of hg1 of String. The component of a GenericArrayType and the arguments of a
    * ParameterizedType are passed over without being canonicalized here.
    */
   public static Type canonicalizeType(Type type) {
      if (type instanceof Class) {
         Class clazz = (Class) type;
         if (clazz.isArray()) {
            return new hg1(canonicalizeType(clazz.getComponentType()));
         }
         return clazz;
      }
      if (type instanceof ParameterizedType) {
         ParameterizedType parameterizedType = (ParameterizedType) type;
         return new ig1(parameterizedType.getOwnerType(), (Class) parameterizedType.getRawType(), parameterizedType.getActualTypeArguments());
      }
      if (type instanceof GenericArrayType) {
         GenericArrayType arrayType = (GenericArrayType) type;
         return new hg1(arrayType.getGenericComponentType());
      }
      if (type instanceof WildcardType) {
         WildcardType wildcardType = (WildcardType) type;
         return new jg1(wildcardType.getUpperBounds(), wildcardType.getLowerBounds());
      }
      return type;
   }

   /**
    * Takes alternating names and values, for example ("Accept", " text/html ") as one pair. An odd
    * count or a null entry is reported through ij.k, and null is returned if that call comes back.
    * An empty argument list passes and yields an sh1 over an empty array.
    */
   public static sh1 headersOf(String... namesAndValues) {
      int index = 0;
      int length = namesAndValues.length;
      if(length % 2 != 0) {
         ij.k("Expected alternating header names and values");
         return null;
      } else {
         // Working on a clone leaves the caller's array untouched while each entry is replaced by
         // vo3.k0(entry).toString().
         namesAndValues = (String[])namesAndValues.clone();
         length = namesAndValues.length;

         for(int i = 0; i < length; ++i) {
            String header = namesAndValues[i];
            if(header == null) {
               ij.k("Headers cannot be null");
               return null;
            }

            header = vo3.k0(header).toString();
            namesAndValues[i] = header;
         }

         // Even indexes hold names and odd indexes hold values; with 4 entries the loop visits 0
         // and 2. The parity check above keeps index + 1 in range.
         for(int last = namesAndValues.length - 1; index <= last; index += 2) {
            String name = namesAndValues[index];
            String value = namesAndValues[index + 1];
            checkHeaderName(name);
            checkHeaderValue(value, name);
         }

         return new sh1(namesAndValues);
      }
   }

   /**
    * Turns KEY=value strings into entries. A split limit of 2 keeps any later '=' in the value, so
    * "A=b=c" gives key A and value "b=c". A string with no '=' yields a single part and is skipped
    * with a warning. Null is returned instead of an empty df2 when nothing parses.
    */
   public static df2 parseVorbisComments(List<String> vorbisComments) {
      ArrayList entries = new ArrayList();

      for (int i = 0; i < vorbisComments.size(); i++) {
         String comment = (String)vorbisComments.get(i);
         int ignored = m64.a;
         String[] keyAndValue = comment.split("=", 2);
         if(keyAndValue.length != 2) {
            ObjectsLog.warn("VorbisUtil", "Failed to parse Vorbis comment: ".concat(comment));
         } else if(keyAndValue[0].equals("METADATA_BLOCK_PICTURE")) {
            try {
               byte[] pictureData = Base64.decode(keyAndValue[1], 0);
               entries.add(os2.d(new bs2(pictureData)));
            } catch (RuntimeException e) {
               ObjectsLog.warn("VorbisUtil", "Failed to parse vorbis picture", e);
            }
         } else {
            entries.add(new cc4(keyAndValue[0], keyAndValue[1]));
         }
      }

      return entries.isEmpty() ? null : new df2(entries);
   }

   /**
    * After an optional check for header type 3, which throws on mismatch because quiet is false,
    * the data is read as a vendor string, a count, and then that many strings. Each string's
    * length comes from data.q() cast to int. The strings go into the returned ql1 in the order
    * read.
    */
   public static ql1 readVorbisCommentHeader(bs2 data, boolean checkHeader, boolean hasFramingBit) throws fs2 {
      if(checkHeader) {
         checkVorbisHeader(3, data, false);
      }

      // the vendor string is read and dropped
      data.x((int)data.q(), StandardCharsets.UTF_8);
      long commentCount = data.q();
      String[] comments = new String[(int)commentCount];

      for(int i = 0; i < commentCount; i++) {
         comments[i] = data.x((int)data.q(), StandardCharsets.UTF_8);
      }

      // When a framing bit is expected, the lowest bit of the next data.z() must be 1; otherwise
      // fs2 is thrown.
      if(hasFramingBit && (data.z() & 1) == 0) {
         throw fs2.a(null, "framing bit expected to be set");
      }

      return new ql1(27, comments);
   }

   /**
    * Blocks the calling thread for up to 5000 ms while polling fetcher.e. A timeout or an
    * interruption leaves result null, and c60.w() then supplies the value that is returned.
    */
   public static lg5 fetchWithTimeout(Context context, String first, String second) {
      c60 fetcher = new c60(context, first, second);
      lg5 result = null;
      try {
         result = ((LinkedBlockingQueue<lg5>) fetcher.e).poll(5000, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
      }
      return result != null ? result : c60.w();
   }

   /**
    * Calls ResourceProvider.findResourceByName through reflection with null as the receiver. A
    * null result, or a method that is missing, inaccessible or throws, gives 0.
    */
   public static int getResourceId(String name) {
      try {
         // reading a static field initializes ResourceProvider
         Map resources = ResourceProvider.a;
         Class[] parameterTypes = new Class[]{String.class};
         Integer resourceId = (Integer) ResourceProvider.class.getMethod("findResourceByName", parameterTypes).invoke(null, name);
         if (resourceId != null) {
            return resourceId;
         }
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      }
      return 0;
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable leaves unchanged. The declared RuntimeException
      // return type lets callers write throw sneakyThrow(...), so the compiler sees the calling
      // method end there.
      throw (T) thrown;
   }
}
