/*
 * Repeatable deprecation marker tying a message and level to a version string. The version kind
 * defaults to the language version, the level to ERROR and errorCode to -1. With SOURCE retention
 * it is dropped at compile time.
 */
package support

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.TYPEALIAS
)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@SinceKotlin("1.2")
@Repeatable
public annotation class VersionedDeprecated(
    val message: String = "",
    val version: String,
    val versionKind: VersionKind = VersionKind.LANGUAGE_VERSION,
    val level: DeprecationLevel = DeprecationLevel.ERROR,
    val errorCode: Int = -1
)
