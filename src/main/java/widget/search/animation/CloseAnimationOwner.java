package widget.search.animation;

/**
 * What a close animation belongs to; CloseAnimationListener tells it when the animation ends.
 */
public interface CloseAnimationOwner {
}
