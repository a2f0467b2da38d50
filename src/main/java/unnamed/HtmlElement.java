/*
 * Represents an element node in an HTML node tree, keeping its Tag and using the parentNode,
 * childNodes, siblingIndex and attributes fields it shares with other node types. The navigation
 * helpers follow those links to find parents, element siblings and element positions, and they
 * compare nodes by identity. outerHtml walks the subtree depth first without recursion and calls a
 * visitor's head and tail for each node. outerHtmlHead and outerHtmlTail write the opening and
 * closing markup, with indentation chosen from the tag's block and self-closing flags. text,
 * hasText and data read the text, data and comment children.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class HtmlElement extends Node {
    /**
     * The tag's name, preserveWhitespace, formatAsBlock, empty and selfClosing flags control how
     * this element is serialised and how its text is normalised.
     */
    public final Tag tag;

    static {
        Pattern.compile("\\s+");
    }

    @Override public String nodeName() { return tag.name; }

    public HtmlElement(Tag tag, String baseUri) {
        this(tag, baseUri, new Attributes());
    }

    public HtmlElement(Tag tag, String baseUri, Attributes attributes) {
        super(baseUri, attributes);
        // The check runs before assignment, so no element is built without a tag.
        Checks.notNull(tag);
        this.tag = tag;
    }

    /**
     * Recursively adds the nearest ancestor first and stops below the node named "#root". For an
     * element inside body, inside html, inside #root, parents gets [body, html]. Every ancestor is
     * cast to HtmlElement.
     */
    public static void addParents(HtmlElement element, Elements parents) {
        HtmlElement parent = (HtmlElement) element.parentNode;
        if (parent == null || parent.tag.name.equals("#root")) return;
        parents.add(parent);
        addParents(parent, parents);
    }

    /**
     * Takes the text from the "text" attribute when attributes exist and otherwise from the text
     * field. Under a whitespace-preserving parent the text is appended unchanged. Otherwise runs
     * of whitespace collapse to one space, and leading whitespace is dropped when accum already
     * ends in whitespace. With accum "a " and text "  b  c ", the two leading spaces are skipped
     * and "b c " is appended.
     */
    public static void appendNormalisedText(StringBuilder accum, TextNode textNode) {
        Attributes textAttributes = textNode.attributes;
        String text = textAttributes == null ? textNode.text : textAttributes.get("text");
        if (isFormatAsBlock(textNode.parentNode)) accum.append(text);
        else {
            boolean stripLeading = TextNode.lastCharIsWhitespace(accum);
            boolean lastWasWhite = false;
            boolean reachedNonWhite = false;
            int len = text.length();

            // Iterate by code point instead of by char
            int codePoint;
            // Character.charCount advances two chars for a supplementary code point, so surrogate
            // pairs are never split.
            for ( int offset = 0; offset < len; offset += Character.charCount( codePoint ) ) {
                codePoint = text.codePointAt( offset );
                if ( StringHelper.isActuallyWhitespace( codePoint ) ) {
                    // A whitespace run produces at most one space, and none at the start when
                    // stripLeading holds.
                    if (( stripLeading && ! reachedNonWhite) || lastWasWhite) continue;
                    accum.append(' ');
                    lastWasWhite = true;
                } else {
                    accum.appendCodePoint( codePoint );
                    lastWasWhite = false;
                    reachedNonWhite = true;
                }
            }
        }
    }

    /**
     * Matches by reference rather than equals and returns null when the element is not in the
     * list.
     */
    public static Integer indexInList(HtmlElement search, Elements elements) {
        for (int i = 0; i < elements.size(); i++) {
            HtmlElement cur = elements.get(i);
            if (cur == search) return i;
        }
        return null;
    }

    /**
     * Checks only the element itself and its direct parent; null and non-element nodes give false.
     */
    public static boolean isFormatAsBlock(Node source) {
        if (source != null && source instanceof HtmlElement) {
            HtmlElement element = (HtmlElement) source;
            return element.tag.preserveWhitespace
                    || (element.parentNode != null && ((HtmlElement) element.parentNode).tag.preserveWhitespace);
        }

        return false;
    }

    /**
     * Counts only element siblings, so text nodes in between are ignored. The result is null with
     * no parent or when this is the first element child.
     */
    public final HtmlElement previousElementSibling() {
        Node parent = this.parentNode;
        Integer index;
        if (parent != null) {
            Elements siblings = ((HtmlElement) parent).childElementsList();
            index = indexInList(this, siblings);
            // This element must appear in its parent's element list, so a null index means the
            // tree links are inconsistent.
            Checks.notNull(index);
            if (index > 0) return siblings.get(index - 1);
        }

        return null;
    }

    /**
     * Blank or whitespace-only queries are rejected after trimming. The parsed Evaluator is
     * applied to this element's subtree.
     */
    public final Elements select(final String cssQuery) {
        String trimmed = cssQuery.trim();
        Checks.notEmpty(trimmed);
        Evaluator eval = QueryParser.parse(trimmed);
        return AsyncTaskBase.collect(eval, this);
    }

    public final String outerHtml() {
        StringBuilder accum = new StringBuilder();
        NodeVisitor visitor = (NodeVisitor) new TypedHolder(9, new ServiceHolder(20, accum)).value;
        // Depth-first walk over this node and its descendants
        Node node = this;
        // Depth counts levels below this element, so the climbing loop stops at depth 0 and never
        // rises above the starting node.
        int depth = 0;
        while (node != null) {
            visitor.head(node, depth);
            if (node.childNodes.size() > 0) {
                node = node.childNodes.get(0);
                depth++;
                continue;
            }
            // While climbing out of finished subtrees, tail is called on each last child before
            // moving to its parent.
            for (; node.nextSibling() == null && depth > 0; node = node.parentNode, depth--) {
                visitor.tail(node, depth);
            }
            // For a leaf A followed by sibling B under this element, the calls are head(this,0),
            // head(A,1), tail(A,1), head(B,1), tail(B,1), tail(this,0).
            visitor.tail(node, depth);
            // Stopping at the start node keeps the walk from moving on to this element's own
            // siblings.
            if (node == this) {
                break;
            }
            node = node.nextSibling();
        }
        // Trimming removes the leading indentation and trailing whitespace produced by pretty
        // printing.
        return accum.toString().trim();
    }

    @Override
    public Node shallowClone() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public final void outerHtmlHead(final StringBuilder accum, final int depth, final OutputSettings out) throws IOException {
        // Indentation is added only when pretty printing, when this tag or its parent's tag
        // formats as a block, and when something is already written, so the output never starts
        // with a line break.
        final boolean reifiedCondition;
        if (out.prettyPrint) {
            if (!tag.formatAsBlock && (parentNode == null || !((HtmlElement) parentNode).tag.formatAsBlock)) {
                reifiedCondition = false;
            } else {
                reifiedCondition = accum.length() > 0;
            }
        } else {
            reifiedCondition = false;
        }
        if (reifiedCondition) Node.indent(accum, depth, out);

        accum.append("<").append(tag.name);
        attributes.html(accum, out);

        // A childless empty or self-closing tag is closed inside the opening tag. Under syntax 1
        // an empty tag gets ">", and every other case gets " />".
        if (childNodes.isEmpty() && (tag.empty || tag.selfClosing)) {
            if (out.syntax == 1 && tag.empty) {
                accum.append('>');
            } else {
                accum.append(" />");
            }
        } else {
            accum.append(">");
        }
    }

    @Override
    public final void outerHtmlTail(final StringBuilder accum, final int depth, final OutputSettings out) throws IOException {
        // Mirrors outerHtmlHead, so no closing tag is written when the opening tag already closed
        // the element.
        if (!(childNodes.isEmpty() && (tag.empty ||
                tag.selfClosing))) {
            // Unlike the head, only this tag's own block flag counts here, and only when it has
            // children.
            if (out.prettyPrint) {
                if (!childNodes.isEmpty()) {
                    if (tag.formatAsBlock)
                        Node.indent(accum, depth, out);
                }
            }
            accum.append("</").append(tag.name).append(">");
        }
    }

    public final void appendChild(Node child) {
        Checks.notNull(child);
        Node parent = child.parentNode;
        // Removing the child from its old parent first keeps it from appearing in two child lists.
        if (parent != null) {
            parent.removeChild(child);
        }
        Node currentParent = child.parentNode;
        if (currentParent != null) {
            currentParent.removeChild(child);
        }
        child.parentNode = this;
        // The shared empty list is replaced before the first child is added
        if (childNodes == Node.EMPTY_NODES) {
            childNodes = new ArrayList<>(4);
        }
        childNodes.add(child);
        // siblingIndex is the position among all child nodes, including text, and not only among
        // elements.
        child.siblingIndex = childNodes.size() - 1;
    }

    /**
     * Builds a new list on each call, keeping element children in order and skipping other node
     * types.
     */
    public final Elements childElementsList() {
        int size = childNodes.size();
        List<HtmlElement> children = new ArrayList<>(size);
        for (Node child : childNodes) {
            if (child instanceof HtmlElement)
                children.add((HtmlElement) child);
        }

        return new Elements(children);
    }

    /**
     * Calls Node.shallowClone directly, because this class's own shallowClone delegates back to
     * copy.
     */
    public HtmlElement copy() {
        return (HtmlElement) super.shallowClone();
    }

    /**
     * Recurses through element children and is true if any text node below has non-blank text; no
     * children gives false.
     */
    public final boolean hasText() {
        return childNodes.stream().anyMatch(node -> {
            if (node instanceof TextNode) {
                TextNode textNode = (TextNode) node;
                Attributes textAttributes = textNode.attributes;
                return !StringHelper.isBlank(textAttributes == null ? textNode.text : textAttributes.get("text"));
            } else if (node instanceof HtmlElement) {
                return (
                        (HtmlElement) node
                ).hasText();
            } else {
                return false;
            }
        });
    }

    /**
     * Concatenates, in document order, the "data" attribute of data nodes and the "comment"
     * attribute of comments, recursing into element children and skipping text nodes.
     */
    public final String data() {
        StringBuilder sb = new StringBuilder();

        for (Node childNode : childNodes) {
            if (childNode instanceof DataNode) {
                DataNode data = (DataNode) childNode;
                sb.append(data.attributes.get("data"));
            } else if (childNode instanceof Comment) {
                Comment comment = (Comment) childNode;
                sb.append(comment.attributes.get("comment"));
            } else if (childNode instanceof HtmlElement) {
                HtmlElement element = (HtmlElement) childNode;
                sb.append(element.data());
            }
        }
        return sb.toString();
    }

    public final Integer elementSiblingIndex() {
        HtmlElement parent = (HtmlElement) parentNode;
        // An element without a parent reports 0. Otherwise the result is its position among
        // element siblings, or null if it is not found.
        if (parent == null) return 0;
        return indexInList(this, parent.childElementsList());
    }

    @Override public final String toString() { return toHtml(); }

    /**
     * Serialises only the children, so this element's own tags are not included. Output settings
     * come from the root Document, or from a new Document when the root is not one.
     */
    public final String html()  {
        Node node = this;
        while (node.parentNode != null) { node = node.parentNode; }

        final StringBuilder accum = new StringBuilder();
        final int size = childNodes.size();
        for (int i = 0; i < size; i++) {
            childNodes.get(i).appendOuterHtml(accum);
        }

        final Document document;
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = null;
        }

        Document nodeToChange = document == null ? new Document("") : document;

        // The result is trimmed only under pretty printing, so raw output keeps its edge
        // whitespace.
        return nodeToChange.outputSettings
                .prettyPrint ? accum.toString().trim() : accum.toString();

    }

    /**
     * Reads only direct children, so text inside child elements is not included. A br child adds
     * one space unless accum already ends in whitespace, and the result is trimmed.
     */
    public final String text() {
        final StringBuilder accum = new StringBuilder();

        for (final Node child : childNodes) {
            if (child instanceof TextNode) {
                final TextNode textNode = (TextNode) child;
                appendNormalisedText(accum, textNode);
            } else if (child instanceof HtmlElement) {
                final HtmlElement tag = (HtmlElement) child;
                if (tag.tag.name.equals("br") && !TextNode.lastCharIsWhitespace(accum)) {
                    accum.append(" ");
                }
            }
        }

        return accum.toString().trim();
    }

}
