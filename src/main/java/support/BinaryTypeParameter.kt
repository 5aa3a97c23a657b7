/*
 * Marker for type parameters, kept in compiled class files but not visible through reflection at
 * runtime.
 */
package support

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE_PARAMETER)
public annotation class BinaryTypeParameter
