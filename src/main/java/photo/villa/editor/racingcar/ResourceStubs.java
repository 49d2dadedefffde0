/*
 * Declares an empty final class with no members beyond the implicit default constructor.
 */
package photo.villa.editor.racingcar;

public final class ResourceStubs {
}
