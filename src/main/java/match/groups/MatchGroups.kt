package match.groups

/**
 * Returns the group with the specified [name] or `null` if the capturing group with this name
 * was not matched or doesn't exist in the regular expression.
 *
 * @throws UnsupportedOperationException if this collection does not support access by name.
 */
@SinceKotlin("1.2")
fun MatchGroupCollection.getGroupByName(name: String): MatchGroup? {
    // Only collections that implement MatchNamedGroupCollection support lookup by name; any other
    // collection throws instead of returning null.
    val namedGroups = this as? MatchNamedGroupCollection
            ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
