/*
 * Holds the content of one tutorial item: identifier, title, description, a drawable resource id
 * and an image URL, all set through setters after the no-argument constructor. equals, hashCode
 * and toString each cover all five fields.
 */
package com.solvovo.passenger.android.entities;

public class Tutorial {

	private String identifierName;

	private String title;
	private String description;
	private int drawableResource;
	private String imageURL;

	public Tutorial() {}

	public String getIdentifierName() {
		return identifierName;
	}

	public void setIdentifierName(String identifierName) {
		this.identifierName = identifierName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDrawableResource() {
		return drawableResource;
	}

	public void setDrawableResource(int drawableResource) {
		this.drawableResource = drawableResource;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	/**
	 * Requires the exact same class, so an instance of a subclass never equals a Tutorial. Each
	 * null field equals only a null field.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Tutorial tutorial = (Tutorial) o;

		if (drawableResource != tutorial.drawableResource) return false;
		if (identifierName != null ? !identifierName.equals(tutorial.identifierName) : tutorial.identifierName != null)
			return false;
		if (title != null ? !title.equals(tutorial.title) : tutorial.title != null) return false;
		if (description != null ? !description.equals(tutorial.description) : tutorial.description != null)
			return false;
		return imageURL != null ? imageURL.equals(tutorial.imageURL) : tutorial.imageURL == null;
	}

	/**
	 * Combines the same five fields used by equals, multiplying by 31 at each step and counting
	 * nulls as 0. As a result, equal objects always get equal hashes.
	 */
	@Override
	public int hashCode() {
		int result = identifierName != null ? identifierName.hashCode() : 0;
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + drawableResource;
		result = 31 * result + (imageURL != null ? imageURL.hashCode() : 0);
		return result;
	}

	/**
	 * Lists all five fields, with the string values in single quotes.
	 */
	@Override
	public String toString() {
		return "Tutorial{" +
				"identifierName='" + identifierName + '\'' +
				", title='" + title + '\'' +
				", description='" + description + '\'' +
				", drawableResource=" + drawableResource +
				", imageURL='" + imageURL + '\'' +
				'}';
	}

}
