package app.drawing;

/** The brush kinds that DrawingEngine.erase accepts; both erase to transparency. */
public enum DrawMode {
    BRUSH,
    ERASER
}
