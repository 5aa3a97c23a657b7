/*
 * Selects what a VersionedDeprecated version string is measured against.
 */
package support

import kotlin.SinceKotlin

@SinceKotlin("1.2")
public enum class VersionKind {
    LANGUAGE_VERSION,
    COMPILER_VERSION,
    API_VERSION
}
