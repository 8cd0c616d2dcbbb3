/*
 * Collects static helpers, most of which check filter2 model values for being resolved or compare
 * two of them field by field. It also holds string, colour, coordinate, signature-check and
 * slot-write utilities. The isResolved* methods treat a null value as resolved and AND together
 * LabelChecks.isResolved or isResolvedNullable over the value's fields. The isSame* methods walk
 * two values in parallel with isEqual or isEqualAlt and require both sides to be the same subtype.
 * The composite checks reuse the range, bound, receiver and argument helpers, and a subtype that
 * no branch lists throws NoWhenBranchMatchedException.
 */
package app.descriptor

import a80.v_2
import android.graphics.Color
import android.text.TextUtils
import android.util.Base64
import androidx.appcompat.app.r_2
import androidx.lifecycle.w0_2
import ap.z_2
import ca.a0_2
import ca.g0_2
import d80.u0_2
import d80.v0_2
import e2.m0_2
import app.filter2.Argument
import app.filter2.ConstantArgument
import app.filter2.EmptyArgument
import app.filter2.ShapeRectangle
import app.filter2.ShapePoint
import app.filter2.ListBound
import app.filter2.ListComputed
import app.filter2.ListConstant
import app.filter2.ListValue
import app.filter2.PivotAxis
import app.filter2.PointValue
import app.filter2.ShapeTemplate
import app.filter2.ShapeValue
import app.filter2.Range
import app.filter2.Bound
import app.filter2.GetterAccessor
import app.filter2.SetterAccessor
import app.filter2.Receiver
import app.filter2.ClassReceiver
import app.filter2.ThisReceiver
import app.filter2.RowPivot
import app.filter2.ColumnPivot
import app.filter2.Descriptor
import app.filter2.FqNameDescriptor
import app.filter2.ClassDescriptorRef
import app.filter2.TypeAliasDescriptor
import app.filter2.FunctionDescriptorRef
import app.filter2.PropertyDescriptorRef
import app.label.LabelKind
import app.logging.Logger
import app.map.LatLon
import app.validation.LabelChecks.isEqual
import app.validation.LabelChecks.isEqualAlt
import app.validation.LabelChecks.isResolved
import app.validation.LabelChecks.isResolvedNullable
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import m1.k0_2
import r80.j_2
import r80.k_2
import r80.u_2

object DescriptorUtils
{
	// Base64 text of an X.509-encoded RSA public key; verifySignature decodes it on every call and
	// uses it as the only verification key.
	private const val PUBLIC_KEY =
		"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsWwdJtkMnLnp78NJtWgwGrUnswY3EN75Jkj5izKbCKb8DaMlvrh+ufyd02QJGep2ui2QN3mC6nK1JBfv7HVYvVa8lrvHkyuiuG30S4Kovov7v/AqJ0xBF0E5/9wV5vars1UGAZzH2/eKGPy0W5QeqjNF5bOpprvjUkK8w7b5YF0JsXXYgQDZZjZXsPPkOVY0blWV9CkdlxuOZKNyEsL6ERXbbmKCnA8ZP0lR1l6CJLdNQjp6N6Ooo4ctuxAuh1aE3v4fNa9QpQyE3GNuKdN/1mucgsQCGXbwomlBoOhV0nPnRIrI3aQd/aRTYHTs54YqElzimulVdtENACxh4RdlcQIDAQAB"

	// Starts as null and is never read or assigned in this object; @JvmField exposes it to Java as
	// a plain static field rather than through accessors.
	@JvmField
	var primaryProvider: e2.e_2? = null

	// Starts as null and is never read or assigned in this object, so any caller that reads it
	// must handle null.
	@JvmField
	var secondaryProvider: e2.b_2? = null

	// Starts as null and is never read or assigned in this object, so any caller that reads it
	// must handle null.
	@JvmField
	var tertiaryStore: g2.b_2? = null

	// Returns true only when subDescriptor is an l80.f_2 and superDescriptor is a v_2, and some
	// pair of parameters has one erased type that is a k_2 while the other is not. Any other
	// descriptor combination returns false.
	@JvmStatic
	fun hasParameterKindMismatch(
		superDescriptor: a80.b_2,
		subDescriptor: a80.b_2,
	): Boolean
	{
		if (subDescriptor is l80.f_2 && superDescriptor is v_2)
		{
			subDescriptor.P().size
			superDescriptor.P().size
			// zip stops at the shorter of the two a_8().P() lists, so extra parameters on either
			// side are never compared.
			for ((subParameter, superParameter) in subDescriptor.a_8().P().zip(superDescriptor.a_8().P()))
			{
				val subIsPrimitive = getErasedParameterType(subDescriptor as v_2, subParameter) is k_2
				val superIsPrimitive = getErasedParameterType(superDescriptor, superParameter) is k_2
				// Example: if the sub parameter erases to a k_2 and the super parameter to a j_2,
				// the method returns true at that pair without looking further.
				if (subIsPrimitive != superIsPrimitive)
					return true
			}
		}

		return false
	}

	// A single-argument remove(Int) that overrides remove(Object) of a mutable collection maps to the boxed type.
	@JvmStatic
	fun getErasedParameterType(f: v_2, valueParameterDescriptor: u0_2): r80.l_2
	{
		// The special case applies only when all four tests pass: the name is "remove", f has
		// exactly one parameter, e90.e_2.k(f).c_5() is not an l80.c_2, and x70.h_2.y(f) is false.
		val isRemove = (f as d80.n).getName().b() == "remove"
		if (isRemove &&
			f.P().size == 1 &&
			e90.e_2.k(f).c_5() !is l80.c_2 &&
			!x70.h_2.y(f))
		{
			// Every return path maps its type through tz.c_2.n with u_2.k and x90.c_2.g. This
			// branch continues only when the lone parameter maps to a k_2 whose i equals
			// f90.c_2.INT.
			val intType = (f.a_8().P().single() as v0_2).getType()
			val mappedIntType = tz.c_2.n(intType, u_2.k, x90.c_2.g) as r80.l_2
			if ((mappedIntType as? k_2)?.i == f90.c_2.INT)
			{
				// When j80.f_2.a(f) gives null, the special case is dropped and the general rules
				// below decide the result.
				val overridden = j80.f_2.a(f)
				if (overridden != null)
				{
					val overriddenType = (overridden.a_8().P().single() as v0_2).getType()
					val mappedOverriddenType = tz.c_2.n(overriddenType, u_2.k, x90.c_2.g) as r80.l_2
					val container = overridden.c_5()
					// The erased type is chosen here only when the overridden declaration's
					// container matches x70.m.J.i() through e90.e_2.h and its parameter maps to a
					// j_2 named java/lang/Object.
					if (e90.e_2.h(container) == x70.m.J.i() &&
						mappedOverriddenType is j_2 &&
						mappedOverriddenType.i == "java/lang/Object")
					{
						val erased = fw.b_2.v((valueParameterDescriptor as v0_2).getType())
						return tz.c_2.n(erased, u_2.k, x90.c_2.g) as r80.l_2
					}
				}
			}
		}

		// General rules: with any parameter count other than one, the declared parameter type is
		// mapped without erasure.
		if (f.P().size != 1)
			return tz.c_2.n((valueParameterDescriptor as v0_2).getType(), u_2.k, x90.c_2.g) as r80.l_2

		// A containing declaration that is not an a80.f_2 also keeps the declared type.
		val containingClass = f.c_5() as? a80.f_2
			?: return tz.c_2.n((valueParameterDescriptor as v0_2).getType(), u_2.k, x90.c_2.g) as r80.l_2

		// Erasure through fw.b_2.v needs all three: the lone parameter's type resolves to an
		// a80.f_2, x70.h_2.s of the container is non-null, and both classes give the same
		// e90.e_2.g result.
		val parameterClass = (f.P().single() as v0_2).getType().r0().a() as? a80.f_2
		if (parameterClass == null ||
			x70.h_2.s(containingClass) == null ||
			e90.e_2.g(containingClass) != e90.e_2.g(parameterClass))
			return tz.c_2.n((valueParameterDescriptor as v0_2).getType(), u_2.k, x90.c_2.g) as r80.l_2

		val erased = fw.b_2.v((valueParameterDescriptor as v0_2).getType())
		return tz.c_2.n(erased, u_2.k, x90.c_2.g) as r80.l_2
	}

	// Writes into the object arguments of the topmost operation.
	@JvmStatic
	fun storeValue(operations: k0_2, slotOffset: Int, value: Any?)
	{
		// The write index is g minus the c of entry b[c - 1], plus slotOffset. Example: g = 10,
		// that entry's c = 6 and slotOffset = 1 store into f[5].
		var absoluteSlot = operations.g
		var localSlotBase = operations.b[operations.c - 1].c
		var localIndex = absoluteSlot - localSlotBase
		operations.f[localIndex + slotOffset] = value
	}

	// Computes the same base index as storeValue once and writes the first value, then the second.
	// If both offsets are equal, the second value is the one left in the slot.
	@JvmStatic
	fun storeTwoValues(
		operations: k0_2,
		firstOffset: Int,
		firstValue: Any?,
		secondOffset: Int,
		secondValue: Any?,
	)
	{
		var absoluteSlot = operations.g
		var localSlotBase = operations.b[operations.c - 1].c
		var localIndex = absoluteSlot - localSlotBase
		operations.f[localIndex + firstOffset] = firstValue
		operations.f[localIndex + secondOffset] = secondValue
	}

	// Color.parseColor accepts #RRGGBB, #AARRGGBB or a known colour name and throws
	// IllegalArgumentException for anything else. Its ARGB Int is then passed to m0_2.c, which
	// produces the returned Long.
	@JvmStatic
	fun parseColor(color: String): Long
	{
		return m0_2.c(Color.parseColor(color))
	}

	// Only an ASCII lowercase first letter is uppercased. "hello" becomes "Hello", while "élan",
	// "1abc" and an empty string are returned unchanged.
	@JvmStatic
	fun capitalize(string: String): String
	{
		if (string.isEmpty())
			return string

		val first = string[0]
		val isLowercase = first in 'a'..'z'
		return if (isLowercase)
			first.uppercaseChar() + string.substring(1)
		else
			string
	}

	// Lowers only 'A' to 'Z' and keeps every other character, so "ÄBc" becomes "Äbc". The result
	// does not depend on the default locale.
	@JvmStatic
	fun toLowerAscii(string: String): String
	{
		return string.map {
			when
			{
				it in 'A'..'Z' -> it.lowercaseChar()
				else -> it
			}
		}
			.joinToString(separator = "")
	}

	// index must lie inside the string or string[index] throws. Only 'A' to 'Z' count, so 'Ä'
	// gives false.
	@JvmStatic
	fun isUpperAsciiAt(index: Int, string: String): Boolean
	{
		val char = string[index]
		return char in 'A'..'Z'
	}

	// Verifies an SHA1withRSA signature of the data against the embedded public key.
	@JvmStatic
	@Throws(IOException::class)
	fun verifySignature(signedData: String?, signature: String?): Boolean
	{
		// Null or empty data or signature returns false before any key work is done.
		if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(PUBLIC_KEY) || TextUtils.isEmpty(signature))
			return false

		val key: PublicKey
		try
		{
			// A missing RSA algorithm is rethrown unchecked. A key that cannot be parsed surfaces
			// as the IOException this method declares.
			val decodedKey = Base64.decode(PUBLIC_KEY, Base64.DEFAULT)
			key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
		}
		catch (e: NoSuchAlgorithmException)
		{
			throw RuntimeException(e)
		}
		catch (e: InvalidKeySpecException)
		{
			throw IOException("Invalid key specification: $e")
		}

		// Signature text that is not valid Base64 makes Base64.decode throw
		// IllegalArgumentException, which is turned into false rather than an error.
		val signatureBytes = try
		{
			Base64.decode(signature, Base64.DEFAULT)
		}
		catch (e: IllegalArgumentException)
		{
			return false
		}

		try
		{
			val verifier = Signature.getInstance("SHA1withRSA")
			verifier.initVerify(key)
			// The !! cannot fail after the emptiness check. The data is hashed as its bytes in the
			// platform default charset, UTF-8 on Android, so the signer must have signed that same
			// encoding.
			verifier.update(signedData!!.toByteArray())
			if (verifier.verify(signatureBytes))
				return true
		}
		catch (e: NoSuchAlgorithmException)
		{
			throw RuntimeException(e)
		}
		catch (e: InvalidKeyException)
		{
		}
		catch (e: SignatureException)
		{
		}
		// Reached when verify returns false or when InvalidKeyException or SignatureException was
		// caught; each of these results in false.
		return false
	}

	@JvmStatic
	fun runTracedOperation(tracer: a0_2, label: String, executor: r_2, block: l70.a_2): g0_2
	{
		// The same w0_2 instance goes into the z_2 and into the returned g0_2, so the caller holds
		// the object the z_2 was given.
		val state = w0_2(0)
		val future = jw.a_2.o(z_2(executor, label, tracer, block, state))
		return g0_2(state, future)
	}

	// Two nulls are equal. Otherwise x and y are compared with isEqual, and a null side supplies
	// null for both fields.
	@JvmStatic
	fun isSamePair(
		left: PointValue?,
		right: PointValue?,
	): Boolean
	{
		if (left == null && right == null) return true
		return isEqual(left?.x, right?.x) && isEqual(left?.y, right?.y)
	}

	// A null range counts as resolved. Otherwise start, step and end must each pass isResolved,
	// and the first failure stops the check.
	@JvmStatic
	fun isResolvedRange(
		descriptor: Range?,
	): Boolean
	{
		if (descriptor == null) return true
		return isResolved(descriptor.start) &&
			isResolved(descriptor.step) &&
			isResolved(descriptor.end)
	}

	// Two nulls are equal. A single null side compares each of start, step and end against null
	// through isEqual.
	@JvmStatic
	fun isSameRange(
		left: Range?,
		right: Range?,
	): Boolean
	{
		if (left == null && right == null) return true
		return isEqual(left?.start, right?.start) &&
			isEqual(left?.step, right?.step) &&
			isEqual(left?.end, right?.end)
	}

	// Null counts as resolved. Each subtype checks its own fields, and type-alias and function
	// refs also require kind to be LabelKind.Empty.
	@JvmStatic
	fun isFullyResolved(
		descriptor: Descriptor?,
	): Boolean
	{
		if (descriptor == null) return true
		return when (descriptor)
		{
			is FqNameDescriptor -> isResolved(descriptor.data.fqName)
			is ClassDescriptorRef ->
			{
				val classRef = descriptor.data
				// The elvis binds tighter than &&, so a null arguments list counts as true and the
				// remaining fields are still checked.
				isResolved(classRef.name) &&
					isResolved(classRef.packageName) &&
					isResolved(classRef.moduleName) &&
					classRef.arguments?.all { isResolvedArgument(it) } ?: true &&
					isResolved(classRef.typeName) &&
					isResolved(classRef.alias) &&
					isResolved(classRef.source)
			}
			is TypeAliasDescriptor ->
			{
				val aliasRef = descriptor.data
				isResolved(aliasRef.name) && aliasRef.kind is LabelKind.Empty
			}
			is FunctionDescriptorRef ->
			{
				val functionRef = descriptor.data
				isResolvedReceiver(functionRef.receiver) &&
					isResolvedReceiver(functionRef.extensionReceiver) &&
					functionRef.kind is LabelKind.Empty &&
					when (val accessor = functionRef.accessor)
					{
						// A missing accessor is accepted. A getter needs both its lower and upper
						// resolved, and a setter needs its name resolved.
						null -> true
						is GetterAccessor ->
						{
							val bound = accessor.data
							isResolved(bound.lower) &&
								isResolved(bound.upper)
						}
						is SetterAccessor ->
						{
							isResolved(accessor.data.name)
						}
						else ->
						{
							throw NoWhenBranchMatchedException()
						}
					}
			}
			is PropertyDescriptorRef ->
			{
				// A null range is accepted. A present range needs maximum, unit, step and minimum
				// all resolved.
				val propertyRef = descriptor.data
				isResolved(propertyRef.name) &&
					(propertyRef.range?.let { range ->
						isResolved(range.maximum) &&
							isResolved(range.unit) &&
							isResolved(range.step) &&
							isResolved(range.minimum)
					} ?: true)
			}
			else ->
			{
				throw NoWhenBranchMatchedException()
			}
		}
	}

	@JvmStatic
	fun isResolvedArgument(
		descriptor: Argument?,
	): Boolean
	{
		// Null and EmptyArgument count as resolved, a ConstantArgument depends on its value, and
		// any other subtype throws.
		if (descriptor == null || descriptor is EmptyArgument) return true
		return when (descriptor)
		{
			is ConstantArgument -> isResolved(descriptor.data.value)
			else -> throw NoWhenBranchMatchedException()
		}
	}

	// Null counts as resolved. A class receiver needs className and packageName resolved, and a
	// this-receiver needs its name resolved.
	@JvmStatic
	fun isResolvedReceiver(
		descriptor: Receiver?,
	): Boolean
	{
		if (descriptor == null) return true
		return when (descriptor)
		{
			is ClassReceiver -> isResolved(descriptor.data.className) && isResolved(descriptor.data.packageName)
			is ThisReceiver -> isResolved(descriptor.data.name)
			else -> throw NoWhenBranchMatchedException()
		}
	}

	// Null counts as resolved; otherwise upper is checked first, then lower.
	@JvmStatic
	fun isResolvedBound(
		descriptor: Bound?,
	): Boolean
	{
		if (descriptor == null) return true
		return isResolved(descriptor.upper) &&
			isResolved(descriptor.lower)
	}

	// Two nulls are equal. A single null side compares upper and lower against null through
	// isEqual.
	@JvmStatic
	fun isSameBound(
		left: Bound?,
		right: Bound?,
	): Boolean
	{
		if (left == null && right == null) return true
		return isEqual(left?.upper, right?.upper) &&
			isEqual(left?.lower, right?.lower)
	}

	// Two nulls are equal, and both sides must share a subtype before any fields are compared.
	@JvmStatic
	fun isSameValue(
		left: ListValue?,
		right: ListValue?,
	): Boolean
	{
		if (left == null && right == null) return true
		return when (left)
		{
			// Reached only when right is non-null, so this branch returns false.
			null ->
				right == null
			is ListConstant ->
				right is ListConstant &&
					isEqual(left.data.value, right.data.value)
			is ListBound ->
				right is ListBound &&
					isEqual(left.data.upper, right.data.upper) &&
					isEqual(left.data.lower, right.data.lower)
			is ListComputed ->
			{
				// A missing to or from reads as null on that side, so a null to matches only a to
				// whose end and start pass isEqual against null.
				right is ListComputed &&
					isEqual(left.data.name, right.data.name) &&
					isEqual(left.data.to?.end, right.data.to?.end) &&
					isEqual(left.data.to?.start, right.data.to?.start) &&
					isEqual(left.data.from?.end, right.data.from?.end) &&
					isEqual(left.data.from?.start, right.data.from?.start)
			}
			else -> throw NoWhenBranchMatchedException()
		}
	}

	// ListBound requires isResolved on both upper and lower, while ListConstant and ListComputed
	// fields use isResolvedNullable.
	@JvmStatic
	fun isResolvedValue(
		descriptor: ListValue?,
	): Boolean
	{
		if (descriptor == null) return true
		return when (descriptor)
		{
			is ListBound ->
				isResolved(descriptor.data.upper) &&
					isResolved(descriptor.data.lower)
			is ListConstant ->
				isResolvedNullable(descriptor.data.value)
			is ListComputed ->
			{
				val computed = descriptor.data
				isResolvedNullable(computed.name) &&
					isResolvedNullable(computed.to?.end) &&
					isResolvedNullable(computed.to?.start) &&
					isResolvedNullable(computed.from?.end) &&
					isResolvedNullable(computed.from?.start)
			}
			else -> throw NoWhenBranchMatchedException()
		}
	}

	// Compares width, style, height, name, color and description in that order. Two nulls are
	// equal, and a single null compares each field against null.
	@JvmStatic
	fun isSameAccessor(
		left: ShapeTemplate?,
		right: ShapeTemplate?,
	): Boolean
	{
		if (left == null && right == null) return true
		return isEqual(left?.width, right?.width) &&
			isEqual(left?.style, right?.style) &&
			isEqual(left?.height, right?.height) &&
			isEqual(left?.name, right?.name) &&
			isEqual(left?.color, right?.color) &&
			isEqual(left?.description, right?.description)
	}

	@JvmStatic
	fun createLatLon(lat: Double, lon: Double): LatLon?
	{
		// Bounds are inclusive: lat 90 with lon -180 passes, while lat 90.5 or lon 180.1 logs a
		// warning and returns null.
		return if (lat < -90 || lat > 90 || lon < -180 || lon > 180)
		{
			Logger.warn(
				"CoordinateUtil", "transform latLon is not Valid Coordinates" )
			null
		}
		else
		{
			CoordinateFactory.create( lat, lon, 1 )
		}
	}

	// Null counts as resolved. Checks run in order: the name, then the appearance's own fields,
	// then the pattern's range, and the first failure returns false.
	@JvmStatic
	fun isFullyResolvedProperty(
		descriptor: ShapeValue?,
	): Boolean
	{
		if (descriptor == null) return true
		val pattern = descriptor.data
		if (!isResolved(pattern.name)) return false
		// A null appearance skips straight to the range check. A rectangle checks its bounds in z,
		// y, x order, and a point checks its single bound.
		when (val appearance = pattern.appearance)
		{
			null ->
			{}
			is ShapeRectangle ->
			{
				val rectangle = appearance.data
				if (!isResolvedNullable(rectangle.name))
					return false
				if (!isResolvedRange(rectangle.range))
					return false
				if (!isResolvedBound(rectangle.zBound))
					return false
				if (!isResolvedBound(rectangle.yBound))
					return false
				if (!isResolvedBound(rectangle.xBound))
					return false
			}
			is ShapePoint ->
			{
				val point = appearance.data
				if (!isResolvedNullable(point.name))
					return false
				if (point.range != null && !isResolvedRange(point.range))
					return false
				if (!isResolvedBound(point.bound))
					return false
			}
			else ->
				throw NoWhenBranchMatchedException()
		}
		return isResolvedRange(pattern.range)
	}

	@JvmStatic
	fun isSamePropertyDescriptor(
		left: ShapeValue?,
		right: ShapeValue?,
	): Boolean
	{
		// Null equals only null. Checks then run in order: name, appearance, pattern range.
		if (left == null)
			return right == null
		if (right == null)
			return false
		val leftPattern = left.data
		val rightPattern = right.data
		if (!isEqual(leftPattern.name, rightPattern.name))
			return false
		when (val oldAppearance = leftPattern.appearance)
		{
			null ->
			{
				if (rightPattern.appearance != null)
					return false
			}
			is ShapeRectangle ->
			{
				// as? yields null when the right appearance is missing or of another subtype, and
				// the elvis then returns false.
				val newAppearance = rightPattern.appearance as? ShapeRectangle ?: return false
				val oldRectangle = oldAppearance.data
				val newRectangle = newAppearance.data
				if (!isEqual(oldRectangle.name, newRectangle.name))
					return false
				if (!isSameRange(oldRectangle.range, newRectangle.range))
					return false
				if (!isSameBound(oldRectangle.zBound, newRectangle.zBound))
					return false
				if (!isSameBound(oldRectangle.yBound, newRectangle.yBound))
					return false
				if (!isSameBound(oldRectangle.xBound, newRectangle.xBound))
					return false
			}
			is ShapePoint ->
			{
				val newAppearance = rightPattern.appearance as? ShapePoint ?: return false
				val oldPoint = oldAppearance.data
				val newPoint = newAppearance.data
				if (!isEqual(oldPoint.name, newPoint.name))
					return false
				if (!isSameRange(oldPoint.range, newPoint.range))
					return false
				if (!isSameBound(oldPoint.bound, newPoint.bound))
					return false
			}
			else ->
				throw NoWhenBranchMatchedException()
		}
		return isSameRange(leftPattern.range, rightPattern.range)
	}

	// Null equals only null. Otherwise both sides must be the same receiver subtype with equal
	// fields.
	@JvmStatic
	fun isSameReceiver(
		left: Receiver?,
		right: Receiver?,
	): Boolean
	{
		if (left == null)
			return right == null
		return when (left)
		{
			is ClassReceiver ->
				right is ClassReceiver &&
					isEqual(left.data.className, right.data.className) &&
					isEqual(left.data.packageName, right.data.packageName)
			is ThisReceiver ->
				right is ThisReceiver &&
					isEqual(left.data.name, right.data.name)
			else ->
				throw NoWhenBranchMatchedException()
		}
	}

	// width, style, height and name need isResolved, while color and description use
	// isResolvedNullable.
	@JvmStatic
	fun isResolvedAccessor(
		descriptor: ShapeTemplate?,
	): Boolean
	{
		if (descriptor == null) return true
		return isResolved(descriptor.width) &&
			isResolved(descriptor.style) &&
			isResolved(descriptor.height) &&
			isResolved(descriptor.name) &&
			isResolvedNullable(descriptor.color) &&
			isResolvedNullable(descriptor.description)
	}

	// Null equals only null, two EmptyArguments are always equal, and constants compare their
	// values.
	@JvmStatic
	fun isSameArgument(
		left: Argument?,
		right: Argument?,
	): Boolean
	{
		if (left == null)
			return right == null
		return when (left)
		{
			is EmptyArgument ->
				right is EmptyArgument
			is ConstantArgument ->
				right is ConstantArgument &&
					isEqual(left.data.value, right.data.value)
			else ->
				throw NoWhenBranchMatchedException()
		}
	}

	// Each branch returns false at the first mismatch. When every field matches, control falls
	// through to the final true.
	@JvmStatic
	fun isSameDescriptor(
		left: Descriptor?,
		right: Descriptor?,
	): Boolean
	{
		if (left == null)
			return right == null
		when (left)
		{
			is FqNameDescriptor ->
			{
				if (right !is FqNameDescriptor || !isEqual(left.data.fqName, right.data.fqName))
					return false
			}
			is ClassDescriptorRef ->
			{
				val leftClass = left.data
				// A null arguments list is treated as empty, so null and an empty list compare
				// equal. Lists of different length differ, and equal-length lists are compared
				// position by position with isSameArgument.
				val leftArguments = leftClass.arguments ?: emptyList()
				when (val rightClass = right)
				{
					is ClassDescriptorRef ->
					{
						if (!isEqual(leftClass.name, rightClass.data.name))
							return false
						if (!isEqual(leftClass.packageName, rightClass.data.packageName))
							return false
						if (!isEqual(leftClass.moduleName, rightClass.data.moduleName))
							return false
						val rightArguments = rightClass.data.arguments ?: emptyList()
						if (leftArguments.size != rightArguments.size)
							return false
						for ((index, leftArgument) in leftArguments.withIndex())
						{
							val rightArgument = rightArguments[index]
							if (!isSameArgument(leftArgument, rightArgument))
								return false
						}
						if (!isEqual(leftClass.typeName, rightClass.data.typeName))
							return false
						if (!isEqual(leftClass.alias, rightClass.data.alias))
							return false
						if (!isEqual(leftClass.source, rightClass.data.source))
							return false
					}
					else ->
						return false
				}
			}
			is TypeAliasDescriptor ->
			{
				when (val right = right)
				{
					is TypeAliasDescriptor ->
					{
						// kind is compared with isEqualAlt rather than isEqual, here and for
						// function refs.
						if (!isEqual(left.data.name, right.data.name) || !isEqualAlt(left.data.kind, right.data.kind))
							return false
					}
					else -> return false
				}
			}
			is FunctionDescriptorRef ->
			{
				when (val right = right)
				{
					is FunctionDescriptorRef ->
					{
						if (!isSameReceiver(left.data.receiver, right.data.receiver))
							return false
						if (!isSameReceiver(left.data.extensionReceiver, right.data.extensionReceiver))
							return false
						if (!isEqualAlt(left.data.kind, right.data.kind))
							return false
						// A null accessor matches only null. Getters compare lower and then upper,
						// and setters compare their names.
						when (val leftAccessor = left.data.accessor)
						{
							null ->
							{
								if (right.data.accessor != null)
									return false
							}
							is GetterAccessor ->
							{
								when (val rightAccessor = right.data.accessor)
								{
									is GetterAccessor ->
									{
										if (!isEqual(leftAccessor.data.lower, rightAccessor.data.lower))
											return false
										if (!isEqual(leftAccessor.data.upper, rightAccessor.data.upper))
											return false
									}
									else -> return false
								}
							}
							is SetterAccessor ->
							{
								val rightAccessor = right.data.accessor
								if (rightAccessor !is SetterAccessor ||
									!isEqual(leftAccessor.data.name, rightAccessor.data.name))
									return false
							}
							else -> throw NoWhenBranchMatchedException()
						}
					}
					else ->
						return false
				}
			}
			is PropertyDescriptorRef ->
			{
				val leftPattern = left.data
				when (val right = right)
				{
					is PropertyDescriptorRef ->
					{
						if (!isEqual(leftPattern.name, right.data.name))
							return false
						val leftRange = leftPattern.range
						val rightRange = right.data.range
						// Ranges are compared only when at least one side has one. If just one
						// side does, its fields are compared against nulls through the safe calls.
						if (leftRange != null || rightRange != null)
						{
							if (!isEqual(leftRange?.maximum, rightRange?.maximum))
								return false
							if (!isEqual(leftRange?.unit, rightRange?.unit))
								return false
							if (!isEqual(leftRange?.step, rightRange?.step))
								return false
							if (!isEqual(leftRange?.minimum, rightRange?.minimum))
								return false
						}
					}
					else ->
						return false
				}
			}
			else ->
				throw NoWhenBranchMatchedException()
		}
		return true
	}

	// Null counts as resolved. RowPivot allows nullable title and key, while ColumnPivot needs its
	// key resolved.
	@JvmStatic
	fun isResolvedKind(
		descriptor: PivotAxis?,
	): Boolean
	{
		if (descriptor == null) return true
		return when (descriptor)
		{
			is RowPivot ->
				isResolvedNullable(descriptor.data.title) &&
					isResolvedNullable(descriptor.data.key)
			is ColumnPivot ->
				isResolved(descriptor.data.key)
			else -> throw NoWhenBranchMatchedException()
		}
	}

	// Null equals only null. RowPivot compares title and key, ColumnPivot compares key, and a
	// mismatched subtype returns false.
	@JvmStatic
	fun isSameKind(
		left: PivotAxis?,
		right: PivotAxis?,
	): Boolean
	{
		if (left == null)
			return right == null
		when (left)
		{
			is RowPivot ->
			{
				when (val right = right)
				{
					is RowPivot ->
					{
						if (!isEqual(left.data.title, right.data.title) || !isEqual(left.data.key, right.data.key))
							return false
					}
					else -> return false
				}
			}
			is ColumnPivot ->
			{
				when (val right = right)
				{
					is ColumnPivot ->
					{
						if (!isEqual(left.data.key, right.data.key))
							return false
					}
					else -> return false
				}
			}
			else -> throw NoWhenBranchMatchedException()
		}

		return true
	}

}
