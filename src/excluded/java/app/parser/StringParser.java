/*
 * Parses a string into a ParsedDocument: a fresh MarkupTreeBuilder reads from a StringReader,
 * driven by a MarkupParser, and then its working fields are cleared.
 */
package app.parser;

import dom.ParsedDocument;

import java.io.StringReader;

import markup.MarkupParser;
import markup.MarkupTreeBuilder;

public final class StringParser {
    public static ParsedDocument parse(String str){
        MarkupTreeBuilder builder;
        builder = new MarkupTreeBuilder();
        // initialiseParse must come before runParser, because it gives the builder its input and
        // the parser that drives it.
        builder.initialiseParse(new StringReader(str),new MarkupParser(builder));
        builder.runParser();
        // Release the builder's working state once the document is complete.
        builder.input.close();
        builder.input = null;
        builder.state = null;
        builder.current = null;
        builder.cache = null;
        return builder.document;
    }
}
