#!/bin/sh
# Stand-in for the repository host's /usr/BMGRepository/extract_descriptions.sh
# (called by tests.RepositoryWs.getDescriptions): prints the description.xml of every
# classifier folder of the classifiers folder, $BMG_CLASSIFIERS_DIR (default: config/classifiers
# under the working folder).
for d in "${BMG_CLASSIFIERS_DIR:-config/classifiers}"/*/; do
	[ -f "${d}description.xml" ] && cat "${d}description.xml" && echo
done
exit 0
