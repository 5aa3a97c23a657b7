/*
 * Finds the last value an unsigned progression reaches from start toward end, moving end back
 * toward start by their distance modulo the step. A zero step throws.
 */
package support

@SinceKotlin("1.3")
@PublishedApi
internal fun lastProgressionElement(start: ULong, end: ULong, step: Long): ULong {
    return when {
        step > 0L -> if (start < end) end - differenceModulo(end, start, step.toULong()) else end
        step < 0L -> if (start > end) end + differenceModulo(start, end, (-step).toULong()) else end
        else -> throw IllegalArgumentException("Step is zero.")
    }
}

@SinceKotlin("1.3")
@PublishedApi
internal fun lastProgressionElement(start: UInt, end: UInt, step: Int): UInt {
    return when {
        // With start 1u, end 11u and step 3, differenceModulo gives 1, so the last element is 10
        // (1, 4, 7, 10).
        step > 0 -> if (start < end) end - differenceModulo(end, start, step.toUInt()) else end
        step < 0 -> if (start > end) end + differenceModulo(start, end, (-step).toUInt()) else end
        else -> throw IllegalArgumentException("Step is zero.")
    }
}

// (a - b) mod c for unsigned values
internal fun differenceModulo(a: UInt, b: UInt, c: UInt): UInt {
    val ac = a % c
    val bc = b % c
    // Adding c when ac < bc avoids unsigned wraparound; a=4, b=2, c=3 gives 1+3-2 = 2.
    return if (ac >= bc) (ac - bc) else ((ac + c) - bc)
}

internal fun differenceModulo(a: ULong, b: ULong, c: ULong): ULong {
    val ac = a % c
    val bc = b % c
    return if (ac >= bc) (ac - bc) else ((ac + c) - bc)
}
