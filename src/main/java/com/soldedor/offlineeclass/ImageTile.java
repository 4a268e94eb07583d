/*
 * Plain data holder for one grid tile, keeping a row and column, a pixel Rect, a Bitmap, a text
 * label, a Direction position, a selected flag and a points value. Only row, column and position
 * have setters, so the other values stay as the constructor set them.
 */
package com.soldedor.offlineeclass;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.soldedor.offlineeclass.direction.Direction;

public class ImageTile {
    private int row;
    private int column;
    /**
     * getBounds returns this same Rect object, so a caller that changes it also changes the tile's
     * bounds.
     */
    private Rect bounds;
    private Bitmap image;
    private String label;
    private Direction position;
    private boolean selected;
    private int points;

    public ImageTile(int row, int column, Rect bounds, Bitmap image, String label, Direction position, boolean selected, int points) {
        this.row = row;
        this.column = column;
        this.bounds = bounds;
        this.image = image;
        this.label = label;
        this.position = position;
        this.selected = selected;
        this.points = points;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public Rect getBounds() {
        return bounds;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public Direction getPosition() {
        return position;
    }

    public void setPosition(Direction position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getPoints() {
        return points;
    }
}
