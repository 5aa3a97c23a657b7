/*
 * Converts between Kotlin and Java durations through whole seconds plus a nanosecond part.
 */
package time

import kotlin.SinceKotlin
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@SinceKotlin("1.6")
public fun Duration.toJavaDuration(): java.time.Duration {
    return toComponents { seconds, nanoseconds -> java.time.Duration.ofSeconds(seconds, nanoseconds.toLong()) }
}

@SinceKotlin("1.6")
public fun java.time.Duration.toKotlinDuration(): Duration {
    // Adding the nano field keeps the sub-second precision that seconds alone would drop.
    return seconds.toDuration(DurationUnit.SECONDS) + this.nano.toDuration(DurationUnit.NANOSECONDS)
}
