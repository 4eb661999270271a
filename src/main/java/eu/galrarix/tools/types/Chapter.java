/*
 * Ties a chapter name to its main resource, its page info and its button artwork, with an id
 * derived from the owning book's id. The color and artwork getters read through buttonDescriptor,
 * so it must be non-null.
 */
package eu.galrarix.tools.types;

public class Chapter {

    public String name;
    public ResDescriptor mainChunk;
    public ChapterChunk.ExtraInfo info;
    public String chapter_uuid;
    public ChapterButtonDescriptor buttonDescriptor;

    public Chapter(String name, ResDescriptor mainChunk, ChapterChunk.ExtraInfo info, ChapterButtonDescriptor buttonDescriptor, String book_uuid) {
        this.name = name;
        this.mainChunk = mainChunk;
        this.info = info;
        this.buttonDescriptor = buttonDescriptor;
        // For example, book id "b7" and name "Intro" give "b7_Intro"; name is assigned earlier, so
        // getName() already returns it.
        this.chapter_uuid=book_uuid + "_" + getName();
    }

    public int getAlternateColor() {
        return buttonDescriptor.alternateColor;
    }

    public ResDescriptor getBackground() {
        return buttonDescriptor.background;
    }

    public String getChapter_uuid() {
        return chapter_uuid;
    }

    public ResDescriptor getForeground() {
        return buttonDescriptor.foreground;
    }

    public ChapterChunk.ExtraInfo getInfo() {
        return info;
    }

    public ResDescriptor getMainChunk() {
        return mainChunk;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Dereferences mainChunk and info, so both must be non-null to print.
        return "Chapter: " + name + " name" + mainChunk.name + "(" + mainChunk.type + ") pages: " + info.pages;
    }


    static class ChapterButtonDescriptor {
        public int alternateColor = 0xffff5555;
        public ResDescriptor foreground;
        public ResDescriptor background;

        /**
         * The one-argument constructor turns both strings into ResDescriptors of type "res".
         */
        public ChapterButtonDescriptor(String foreground, String background) {
            this.foreground = new ResDescriptor(foreground);
            this.background = new ResDescriptor(background);
        }
    }
}
