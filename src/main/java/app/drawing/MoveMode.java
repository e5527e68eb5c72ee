package app.drawing;

/** What a touch on CanvasView does: MOVE pans and zooms the image, DRAW erases it. */
public enum MoveMode {
    MOVE,
    DRAW
}
