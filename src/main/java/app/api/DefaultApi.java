/*
 * Declares no members of its own, so it exposes only what BaseApi provides.
 */
package app.api;

public class DefaultApi extends BaseApi {
}
